/*
 * Feeds a RecyclerView section managed by vlayout with a list of InfoBean rows, choosing one of
 * fourteen view types per row and playing the audio of voice rows. getItemViewType turns each
 * bean's list type into a view type. onCreateViewHolder inflates the matching layout and builds
 * the holder, whose fields ButterKnife fills, and onBindViewHolder hands the bean to that holder's
 * setData. The holders share the image helpers, which honour the data-saver flag, and
 * setTimeByInfotype. Voice rows share one MediaPlayer, one Timer and the fields curPlaypos,
 * playstate, num and time. playAudio changes this state, and each bean's isVideoShow mark tells
 * VoiceHolder how to redraw after notifyDataSetChanged.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.widget.MyRoundCornerImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfoListBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type ids that getItemViewType returns and that getLayoutId and getHolder
     * take back. List type "n" from "1" to "14" maps to id n-1, except where an empty image URL
     * redirects a row to TIME_TYPE.
     */
    private final int ONLY_TITLE_TYPE = 0;//仅标题
    private final int TIME_TYPE = 1;//不带图片
    private final int SUBTEXT_TYPE = 2;//子标题
    private final int LEFT_PIC_TYPE = 3;//左图右文
    private final int RIGHT_PIC_TYPE = 4;//左文右图
    private final int THREE_PIC_TYPE = 5;//三张图片
    private final int BIG_PIC_TYPE = 6;//大图模式
    private final int LEFT_ONE_PIC_TYPE = 7;//一左两右
    private final int RIGHT_ONE_PIC_TYPE = 8;//两左一右
    private final int COMMENT_NUM_TYPE = 9;//带评论数
    private final int BIG_VIDEO_TYPE = 10;//大视频
    private final int LEFT_VIDEO_TYPE = 11;//左视频右文
    private final int TAG_TYPE = 12;//标签
    private final int VOICE_TYPE = 13;//音频
    /**
     * Counts holders created for the three text-only types. Only getLayoutId raises it, once per
     * inflation, and setCount can reset it.
     */
    private int count = 0;

    protected LayoutHelper mLayoutHelper;
    private Activity mActivity;
    /**
     * These are the rows shown. notifyRefresh(List) replaces this reference with the caller's
     * list, so later notifyMore calls append into that same list object.
     */
    protected List<InfoBean> mInfos = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener = null;
    /**
     * A single player serves every voice row. playAudio creates it lazily and replaces it when
     * another row starts.
     */
    private MediaPlayer player;
    /**
     * Duration of the current audio in whole seconds, set when the player is prepared.
     */
    private int time;
    /**
     * Starting at -1 means the first tap on any row never matches it. playAudio sets it as its
     * last step.
     */
    private int curPlaypos = -1;//当前播放的position
    private int playstate = 0;//0:没有开始播放，1：开始播放，2：暂停播放
    /**
     * One timer and one task drive the elapsed-time label. stopTimer nulls both so that runTime
     * can build new ones.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Elapsed seconds of the current audio. The timer task reads it from the player, and
     * getAudioTime formats it.
     */
    private int num = 0;
    /**
     * Read from preferences in the constructor and in notifyRefresh(). When true, the image
     * helpers show placeholders instead of loading.
     */
    private boolean issaveflowopen;//是否开启省流量模式

    /**
     * Receives taps on a whole row, with the bean and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(InfoBean item, int position);
    }

    public InfoListBannerNewAdapter(LayoutHelper layoutHelper, Activity mActivity) {
        this.mLayoutHelper = layoutHelper;
        this.mActivity = mActivity;
        // The data-saver preference defaults to false, so images load unless the user has turned
        // the setting on.
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Swaps in a new list and redraws every row. The list reference itself is kept, not copied.
     */
    public void notifyRefresh(List<InfoBean> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows to the current list and redraws every row, not only the inserted
     * range.
     */
    public void notifyMore(List<InfoBean> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Re-reads the data-saver setting and rebinds every row, so visible images switch between
     * loaded pictures and placeholders.
     */
    public void notifyRefresh() {

        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);

        notifyDataSetChanged();

    }


    /**
     * vlayout's DelegateAdapter asks each sub-adapter for the helper that lays out its items. This
     * one returns the helper given to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // One viewType picks both the layout and the holder class. Each layout chosen in
        // getLayoutId must therefore contain every id its holder binds, or ButterKnife's required
        // lookup fails.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each holder class has its own setData, so the bean is routed by the holder's runtime
        // type. A holder of any other type is left unbound.
        if (holder instanceof OnlyTitleHolder) {
            ((OnlyTitleHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            ((SubtextHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OnePicHolder) {
            ((OnePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            ((BigPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof OneAndTwoPicHolder) {
            ((OneAndTwoPicHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            ((BigVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof LeftVideoHolder) {
            ((LeftVideoHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof TagHolder) {
            ((TagHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof VoiceHolder) {
            ((VoiceHolder) holder).setData(mInfos.get(position), position);
        }


        // The listener captures the position from this bind. The size check keeps an empty list
        // from reaching get.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    /**
     * Builds the holder for a view type. Types whose layouts bind the same ids share a holder:
     * LEFT_PIC, RIGHT_PIC and COMMENT_NUM use OnePicHolder, and LEFT_ONE_PIC and RIGHT_ONE_PIC use
     * OneAndTwoPicHolder. Unknown types fall back to OnlyTitleHolder, matching getLayoutId's
     * fallback layout.
     */
    public RecyclerView.ViewHolder getHolder(View view, int type) {
        //@formatter:off
        if (type == TIME_TYPE) {
            return new TimeHolder(view);
        } else if (type == SUBTEXT_TYPE) {
            return new SubtextHolder(view);
        } else if (type == ONLY_TITLE_TYPE) {
            return new OnlyTitleHolder(view);
        }else if (type == LEFT_PIC_TYPE || type == RIGHT_PIC_TYPE || type==COMMENT_NUM_TYPE) {
            return new OnePicHolder(view);
        } else if (type == THREE_PIC_TYPE) {
            return new ThreePicHolder(view);
        } else if (type == BIG_PIC_TYPE) {
            return new BigPicHolder(view);
        } else if (type == LEFT_ONE_PIC_TYPE || type == RIGHT_ONE_PIC_TYPE) {
            return new OneAndTwoPicHolder(view);
        } else if (type == BIG_VIDEO_TYPE) {
            return new BigVideoHolder(view);
        } else if (type == LEFT_VIDEO_TYPE) {
            return new LeftVideoHolder(view);
        } else if (type == TAG_TYPE) {
            return new TagHolder(view);
        }else if (type == VOICE_TYPE) {
            return new VoiceHolder(view);
        }   else {
            return new OnlyTitleHolder(view);
        }
        //@formatter:on

    }

    /**
     * Picks the layout resource for a view type, kept consistent with getHolder. RIGHT_PIC differs
     * from LEFT_PIC only in layout, and COMMENT_NUM reuses the left-picture layout.
     * onCreateViewHolder calls this once per inflation, so count grows by one for each new TIME,
     * SUBTEXT or ONLY_TITLE view, not once per row.
     */
    public int getLayoutId(int type) {
        //@formatter:off
        if (type == TIME_TYPE) {
            count++;
            return R.layout.infolist_item_titletime;
        } else if (type == SUBTEXT_TYPE) {
            count++;
            return R.layout.infolist_item_nopic;
        } else if (type == ONLY_TITLE_TYPE) {
            count++;
            return R.layout.infolist_item_onlytitle;
        } else if (type == LEFT_PIC_TYPE || type==COMMENT_NUM_TYPE) {
            return R.layout.infolist_item_leftpic;
        } else if (type == RIGHT_PIC_TYPE) {
            return R.layout.infolist_item_rightpic;
        } else if (type == THREE_PIC_TYPE) {
            return R.layout.infolist_item_threepic;
        } else if (type == BIG_PIC_TYPE) {
            return R.layout.wecard;
        } else if (type == LEFT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_leftonerighttwo;
        } else if (type == RIGHT_ONE_PIC_TYPE) {
            return R.layout.infolist_item_lefttworightone;
        } else if (type == BIG_VIDEO_TYPE) {
            return R.layout.infolist_item_bigvideo;
        } else if (type == LEFT_VIDEO_TYPE) {
            return R.layout.infolist_item_leftvideo;
        } else if (type == TAG_TYPE) {
            return R.layout.infolist_item_tag;
        }else if (type == VOICE_TYPE) {
            return R.layout.infolist_item_leftpic_audio;
        } else {
            return R.layout.infolist_item_onlytitle;
        }
        //@formatter:on

    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return mInfos != null && mInfos.size() >= 0 ? mInfos.size() : 0;
    }

    /**
     * Maps the bean's list type string to a view type. Types "4" and "5" need a picture: with a
     * null or empty image URL they fall back to TIME_TYPE, so a "4" row without an image shows
     * only title, time and source. Any other type, or null, becomes ONLY_TITLE_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        InfoBean info = mInfos.get(position);
        String infoImage = info.getImageurl();
        String type = info.getListType();
        if ("1".equals(type)) {
            return ONLY_TITLE_TYPE;
        } else if ("2".equals(type)) {
            return TIME_TYPE;
        } else if ("3".equals(type)) {
            return SUBTEXT_TYPE;
        } else if ("4".equals(type)) {
            if (infoImage == null || "".equals(infoImage)) {
                return TIME_TYPE;
            } else {
                return LEFT_PIC_TYPE;
            }
        } else if ("5".equals(type)) {
            if (infoImage == null || "".equals(infoImage)) {
                return TIME_TYPE;
            } else {
                return RIGHT_PIC_TYPE;
            }
        } else if ("6".equals(type)) {
            return THREE_PIC_TYPE;
        } else if ("7".equals(type)) {
            return BIG_PIC_TYPE;
        } else if ("8".equals(type)) {
            return LEFT_ONE_PIC_TYPE;
        } else if ("9".equals(type)) {
            return RIGHT_ONE_PIC_TYPE;
        } else if ("10".equals(type)) {
            return COMMENT_NUM_TYPE;
        }else if ("11".equals(type)) {
            return BIG_VIDEO_TYPE;
        } else if ("12".equals(type)) {
            return LEFT_VIDEO_TYPE;
        }else if ("13".equals(type)) {
            return TAG_TYPE;
        }else if ("14".equals(type)) {
            return VOICE_TYPE;
        } else {
            return ONLY_TITLE_TYPE;
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it show after the next notify call.
     */
    public List<InfoBean> getInfos() {
        return mInfos;
    }

    //=======================ViewHolder====================


    class OnlyTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        public OnlyTitleHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class and fills the @BindView
            // fields from itemView. Every holder below is set up the same way.
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
        }
    }

    /**
     * Text row with title, time line and source. It is used for list type "2" and for types "4"
     * and "5" when they have no image.
     */
    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;


        public TimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The time line goes through setTimeByInfotype, which may show an icon in place of the
         * time.
         */
        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
            setTimeByInfotype(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getTime(), timeTv);
            sourceTv.setText(infoBean.getSource());

        }
    }

    /**
     * Row with a title capped at 25 characters and a subtitle line below it.
     */
    class SubtextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_content)
        TextView contentTv;


        public SubtextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setData(InfoBean infoBean, int nub) {
            String title = infoBean.getInfotitle();
            // A 30-character title shows its first 25 characters plus "…", 26 characters in all. A
            // title of 25 characters or fewer is shown unchanged.
            if (title.length() > 25) {
                titleTv.setText(title.subSequence(0, 25) + "…");
            } else {
                titleTv.setText(title);
            }
            contentTv.setText(infoBean.getTitleSubtext());
            setTimeByInfotype(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getTime(), timeTv);

        }
    }

    /**
     * Single-picture row shared by the left picture, right picture and comment-count types. Only
     * the layout differs between them.
     */
    class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public OnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean infoBean, int nub) {
            String title = infoBean.getInfotitle();
            titleTv.setText(infoBean.getInfotitle());
            // List type "10" replaces the source with the comment count. For example, 12 comments
            // show "12评", and a count of zero or less shows nothing.
            if ("10".equals(infoBean.getListType())) { //评论数
                if (infoBean.getCommentcount()> 0) {
                    int num = infoBean.getCommentcount();
                    sourceTv.setText(num + "评");
                } else {
                    sourceTv.setText("");
                }
            }else {
                sourceTv.setText(infoBean.getSource());
            }
            setTimeByInfotype(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getTime(), timeTv);
            // The image field may hold several comma-separated URLs, and this row uses only the
            // first. An empty field passes an empty string to the loader.
            String pic = infoBean.getImageurl();
            if (!StringUtils.isEmpty(pic)) {
                if (pic.contains(",")) {
                    String[] picStr = pic.split(",");
                    pic = picStr[0];
                }
            } else {
                pic = "";
            }

            loadImage3_2(mImageView, pic);
        }
    }

    /**
     * Row of three equal pictures under the title.
     */
    class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.imageView1)
        ImageView mImageView1;
        @BindView(R.id.imageView2)
        ImageView mImageView2;
        @BindView(R.id.imageView3)
        ImageView mImageView3;

        public ThreePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
            sourceTv.setText(infoBean.getSource());
            setTimeByInfotype(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getTime(), timeTv);

            // Each picture gets a third of the screen width after 44 dp of margins, at a 3:2
            // height. At 1080 px wide and 3 px per dp that is (1080 - 132) / 3 = 316 px wide and
            // 316 * 2 / 3 = 210 px high. Only the height is fixed here, since the width is
            // MATCH_PARENT.
            int imgwidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(11f * 4)) / 3;
            int imgheight = imgwidth * 2 / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgheight);
            mImageView1.setLayoutParams(params);
            mImageView2.setLayoutParams(params);
            mImageView3.setLayoutParams(params);

            // With a single URL and no comma, that URL goes to the first picture and the other two
            // get empty URLs. With two or more URLs, the first three are used in order and any
            // extras are ignored.
            String pic = infoBean.getImageurl();
            String pic1 = "";
            String pic2 = "";
            String pic3 = "";
            if (!StringUtils.isEmpty(pic)) {
                if (pic.contains(",")) {
                    String[] picStr = pic.split(",");
                    if (picStr.length == 2) {
                        pic1 = picStr[0];
                        pic2 = picStr[1];
                    } else if (picStr.length > 2) {
                        pic1 = picStr[0];
                        pic2 = picStr[1];
                        pic3 = picStr[2];
                    }
                    pic = pic1;

                }
            }

            loadImage3_2(mImageView1, pic);
            loadImage3_2(mImageView2, pic2);
            loadImage3_2(mImageView3, pic3);

        }
    }

    /**
     * Wide banner picture with a title and a subtitle.
     */
    class BigPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.mytitle)
        TextView mytitleTv;
        @BindView(R.id.im_wecard)
        MyRoundCornerImageView mImageView;

        public BigPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
            mytitleTv.setText(infoBean.getTitleSubtext()+"");

            // Takes the first of any comma-separated URLs and asks for the larger image by
            // replacing every "_middle" with "_big". replaceAll treats the pattern as a regular
            // expression, which here contains no special characters.
            String imageurl = infoBean.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                    imageurl = imageurl.replaceAll("_middle", "_big");
                } else {
                    imageurl = imageurl.replaceAll("_middle", "_big");
                }

            } else {
                imageurl = "";
            }

            // The banner height is 3/10 of the screen width, 324 px on a 1080 px screen. The
            // existing params object is changed in place before the image loads.
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenWidth() * 3 / 10;
            loadImage3_1(mImageView, imageurl);
        }
    }



    /**
     * Row with one large picture beside two stacked small ones. The left-one and right-one types
     * share it, and the layout decides which side the large picture is on.
     */
    class OneAndTwoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.bigimage)
        ImageView bigImageView;
        @BindView(R.id.small1)
        ImageView smallOneIv;
        @BindView(R.id.small2)
        ImageView smallTwoIv;

        public OneAndTwoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
            setTimeByInfotype(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getTime(), timeTv);
            // Sizes derive from the screen width. At 1080 px and 3 px per dp, the big picture is
            // (1080 - 102) * 2 / 3 = 652 px wide and 434 px high. Each small one is 326 px wide
            // and (434 - 30) / 2 = 202 px high, so two small ones plus a 10 dp gap match the big
            // one's height.
            int bigimgwidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34f)) * 2 / 3;
            int bigimgheight = bigimgwidth * 2 / 3;
            int smallimgwidth = bigimgwidth / 2;
            int smallimgheight = (bigimgheight - DensityUtils.dp2px(10f)) / 2;

            LinearLayout.LayoutParams bigparams = new LinearLayout.LayoutParams(bigimgwidth, bigimgheight);
            LinearLayout.LayoutParams smallparams = new LinearLayout.LayoutParams(smallimgwidth, smallimgheight);
            bigImageView.setLayoutParams(bigparams);
            smallOneIv.setLayoutParams(smallparams);
            smallTwoIv.setLayoutParams(smallparams);

            // URLs are split as in ThreePicHolder. The first goes to the big picture, and the
            // second and third to the small ones.
            String pic = infoBean.getImageurl();

            String pic1 = "";
            String pic2 = "";
            String pic3 = "";
            if (!StringUtils.isEmpty(pic)) {
                if (pic.contains(",")) {
                    String[] picStr = pic.split(",");
                    if (picStr.length == 2) {
                        pic1 = picStr[0];
                        pic2 = picStr[1];
                    } else if (picStr.length > 2) {
                        pic1 = picStr[0];
                        pic2 = picStr[1];
                        pic3 = picStr[2];
                    }
                    pic = pic1;

                }
            }

            loadImage3_2(bigImageView, pic);
            loadImage3_2(smallOneIv, pic2);
            loadImage3_2(smallTwoIv, pic3);
        }
    }

    /**
     * Row with a title and an inline video player.
     */
    class BigVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_video)
        JZVideoPlayerStandard mVideo;

        public BigVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
            // The thumbnail uses the first URL, switched from "_middle" to "_big" as in
            // BigPicHolder.
            String imageurl = infoBean.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                    imageurl = imageurl.replaceAll("_middle", "_big");
                } else {
                    imageurl = imageurl.replaceAll("_middle", "_big");
                }

            } else {
                imageurl = "";
            }
            // The player height is half the screen width after 24 dp of margins, 504 px on a 1080
            // px screen at 3 px per dp.
            ViewGroup.LayoutParams videoparams = mVideo.getLayoutParams();
            videoparams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24f)) / 2;
            // FULLSCREEN_ORIENTATION is a static field set through the player class, so this
            // assignment applies to every player of that class, not only this row.
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // The bean's URL is the video source. The thumbnail view inside the player is cropped
            // to fill and loaded with the 2:1 placeholder.
            mVideo.setUp(infoBean.getUrl(), 1, "");
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadImage2_1(mVideo.thumbImageView, imageurl);

        }
    }

    /**
     * Row with a video thumbnail beside the title, time and source. It shows only the picture and
     * has no player.
     */
    class LeftVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public LeftVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
            sourceTv.setText(infoBean.getSource());
            setTimeByInfotype(infoBean.getInfoType(), infoBean.getPoitype(), infoBean.getTime(), timeTv);
            // Only the first comma-separated URL is used.
            String imageurl = infoBean.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else
                imageurl = "";
            loadImage3_2(mImageView, imageurl);
        }
    }


    /**
     * Row with a coloured tag label next to the time.
     */
    class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.item_tag)
        TextView tagTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        /**
         * Keeps the text colours the layout gave the tag, read before any setTextColor call, so a
         * row recycled from a coloured tag can get them back.
         */
        private final ColorStateList layoutTagColors;

        public TagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutTagColors = tagTv.getTextColors();
        }

        public void setData(InfoBean infoBean, int nub) {
            titleTv.setText(infoBean.getInfotitle());
            // Unlike setTimeByInfotype, this formats the time directly and sets no icon.
            if (!StringUtils.isEmpty(infoBean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(infoBean.getTime()));
                timeTv.setText(time);
            }
            String tagcolor=infoBean.getTagcolor();
            String tagname=infoBean.getTagname();

            // With a tag name, tagcolor is a color Color.parseColor accepts, such as "#RRGGBB".
            // A missing or bad value (parseColor throws) gives the tag the layout's text colour.
            if(tagname != null && !tagname.equals("")){
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tagname);
                try {
                    tagTv.setTextColor(Color.parseColor(tagcolor));
                } catch (RuntimeException e) {
                    tagTv.setTextColor(layoutTagColors);
                }
            }else {
                tagTv.setVisibility(View.GONE);
            }


            String imageurl = infoBean.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else
                imageurl = "";
            loadImage3_2(mImageView, imageurl);
        }
    }


    /**
     * Audio row. Tapping the audio area plays or pauses through playAudio, and the bean's
     * isVideoShow mark decides the icon and time text on each bind.
     */
    class VoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.rl_iv_audio)
        RelativeLayout rl_iv_audio;
        @BindView(R.id.iv_audio)
        ImageView iv_audio;
        @BindView(R.id.audio_longtime)
        TextView longtime;

        public VoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(final InfoBean bean, final int nub) {
            titleTv.setText(bean.getInfotitle());
            if (!StringUtils.isEmpty(bean.getTime())) {
                String time = TimeUtils.formatDate1(Long.parseLong(bean.getTime()));
                timeTv.setText(time);
            }

            String imageurl = bean.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else
                imageurl = "";
            loadImage3_2(mImageView, imageurl);
            // The stored audio length is shown until the mark check below replaces it with the
            // playback time.
            longtime.setText(bean.getAudiotime());

            // The listener captures this bean and position, so a tap acts on the row as it was
            // last bound. Without a connection or without an audio URL, only a toast appears.
            rl_iv_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isConnected()) {
                        if (StringUtils.isEmpty(bean.getAudiourl())) {
                            ToastUtils.showShort("音频文件不存在");
                        } else {
                            playAudio(bean.getAudiourl(), nub, iv_audio, longtime);
                        }
                    }else {
                        ToastUtils.showShort("当前网络不给力");
                    }
                }
            });
            // A marked row that is playing gets the stop icon and a fresh timer bound to this
            // row's time view. stopTimer comes first because runTime does nothing while a task
            // exists, and an old task would write to the view from an earlier bind. A marked row
            // that is paused shows elapsed over total, such as 01:05/02:05, with the timer
            // stopped. Unmarked rows get the audio_state_playing image.
            if (bean.isVideoShow) {
                if (player.isPlaying()) {
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    stopTimer();
                    runTime(longtime);
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    longtime.setText(getAudioTime(num,time));
                    stopTimer();
                }
            } else {
                iv_audio.setImageResource(R.drawable.audio_state_playing);
            }
        }
    }
    //============================工具方法====================


        /*加载图片 非原图模式 3_1*/

    private void loadImage3_1(ImageView imageView, String url) {
        // With data saver off, the loader fetches the URL center-cropped and shows the 3:1
        // placeholder while loading and on error. With data saver on, only the placeholder is
        // shown and nothing is fetched.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(imageView).load(url).centerCrop().placeholder(R.drawable.general_default_imagebg3_1).error(R.drawable.general_default_imagebg3_1).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_1);
        }
    }

    /*加载图片 非原图模式 2_1*/
    private void loadImage2_1(ImageView imageView, String url) {
        // Works like loadImage3_1 but with the 2:1 placeholder. It is used for the video
        // thumbnail.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(imageView).load(url).centerCrop().placeholder(R.drawable.general_default_imagebg2_1).error(R.drawable.general_default_imagebg2_1).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /*加载图片 非原图模式 3_2*/
    private void loadImage3_2(ImageView imageView, String url) {
        // Works like loadImage3_1 but with the 3:2 placeholder. It is used by most picture rows.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(imageView).load(url).centerCrop().placeholder(R.drawable.general_default_imagebg3_2).error(R.drawable.general_default_imagebg3_2).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Fills a row's time line based on the info type. Types 5, 6, 7, 8 and 9 show only an icon,
     * with type 7 choosing the street icon for POI type "3" and the map icon otherwise. Any other
     * type clears the icon and shows the formatted time when one is present.
     */
    private void setTimeByInfotype(String infoType, String poiType, String time, TextView timeTv) {
        // The text, and in the last branch the icon, are reset because a recycled view still holds
        // the previous row's values.
        timeTv.setText("");
        if ("5".equals(infoType)) {
            timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
        } else if ("6".equals(infoType)) {
            timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
        } else if ("7".equals(infoType)) {
            if ("3".equals(poiType)) {
                timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
            } else {
                timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
            }
        } else if ("8".equals(infoType) || "9".equals(infoType)) {
            timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
        } else {
            timeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (!StringUtils.isEmpty(time)) {
                String showtime = TimeUtils.formatDate1(Long.parseLong(time));
                timeTv.setText(showtime);
            }
        }
    }


    //播放音频
    private void playAudio(String audiourl, final int pos, final ImageView iv_audio, final TextView longtime) {
        // One player serves the whole list. With no player, it creates and prepares one. A
        // different row, or the same row when nothing has played, replaces the player. The same
        // row pauses while playing and resumes otherwise. curPlaypos is updated after every
        // branch unless the source fails to load.
        Uri uri = Uri.parse(audiourl);
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(mActivity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
                ToastUtils.showShort("音频播放失败");
                return;
            }
            // Preparing is asynchronous. When ready, the listener starts playback and records the
            // duration, so 125400 ms becomes 125 s. It then starts the timer on this row's time
            // view and marks the row.
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                player.start();
                time = player.getDuration() / 1000;
                playstate = 1;
                num = 0;
                runTime(longtime);

                iv_audio.setImageResource(R.drawable.audio_state_stop);
                // The bounds check covers a list that shrank while the player was preparing.
                if (pos < mInfos.size()) {
                    mInfos.get(pos).isVideoShow = true;
                }
            });

            // On error the player is reset, every mark is cleared and all rows are rebound, so
            // every voice row returns to its unmarked look.
            player.setOnErrorListener((mp, what, extra) -> {
                player.reset();
                playstate = 0;
                for (InfoBean b :
                        mInfos) {
                    b.isVideoShow = false;
                }
                num = 0;
                notifyDataSetChanged();
                ToastUtils.showShort("音频播放失败");
                return false;
            });
        } else if (pos != curPlaypos || playstate == 0) {
            // The old player is stopped if it is still playing, and is always released.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            // The old timer stops along with the old player, so it no longer updates the previous
            // row.
            stopTimer();
            player = new MediaPlayer();
            playstate = 0;
            try {
                player.setDataSource(mActivity, uri);
            } catch (IOException e) {
                // When setting the source fails, the new unprepared player stays assigned and
                // curPlaypos is not updated. playstate is 0, so the next tap on any row returns to
                // this branch and replaces the player.
                e.printStackTrace();
                ToastUtils.showShort("音频播放失败");
                return;
            }
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                // Callbacks from a player that has since been replaced are ignored, so a late
                // prepare cannot start stale audio.
                if (mp != player) {
                    return;
                }
                player.start();
                time = player.getDuration() / 1000;
                playstate = 1;
                // Unlike the first branch, this path does not start the timer itself. It marks
                // only this row and rebinds, and VoiceHolder.setData then sees the mark and a
                // playing player and calls runTime with the right view.
                for (InfoBean b :
                        mInfos) {
                    b.isVideoShow = false;
                }
                if (pos < mInfos.size()) {
                    mInfos.get(pos).isVideoShow = true;
                }
                num = 0;
                notifyDataSetChanged();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                playstate = 0;
                for (InfoBean b :
                        mInfos) {
                    b.isVideoShow = false;
                }
                num = 0;
                notifyDataSetChanged();
                ToastUtils.showShort("音频播放失败");
                return false;
            });
        } else if (playstate == 1) {
            // Same row while playing: playback pauses and the timer stops. The player keeps its
            // position for the resume branch below.
            player.pause();
            playstate = 2;
            iv_audio.setImageResource(R.drawable.audio_state_initial);
            stopTimer();
        } else {
            // Same row while paused (playstate 2): playback resumes, and runTime builds a new
            // timer because pausing cleared the old one.
            player.start();
            playstate = 1;
            iv_audio.setImageResource(R.drawable.audio_state_stop);
            runTime(longtime);
        }
        curPlaypos = pos;

    }

    /**
     * Formats seconds as mm:ss with at least two digits each. For example, 125 gives "02:05" and
     * 6000 gives "100:00".
     */
    public String getTimeStr(int time){
        String minute = String.valueOf(time / 60);
        String minute_text = minute.length() == 1 ? "0" + minute : minute;
        String second = String.valueOf(time % 60);
        String second_text = second.length() == 1 ? "0" + second : second;
        return minute_text + ":" + second_text;
    }

    /**
     * Formats elapsed over total seconds the same way. For example, num 65 and time 125 give
     * "01:05/02:05".
     */
    private String getAudioTime(int num, int time) {
        String cmin = String.valueOf(num / 60);
        String cminute_text = cmin.length() == 1 ? "0" + cmin : cmin;
        String csecond = String.valueOf(num % 60);
        String csecond_text = csecond.length() == 1 ? "0" + csecond : csecond;

        String min = String.valueOf(time / 60);
        String minute_text = min.length() == 1 ? "0" + min : min;
        String second = String.valueOf(time % 60);
        String second_text = second.length() == 1 ? "0" + second : second;
        return cminute_text + ":" + csecond_text + "/" + minute_text + ":" + second_text;
    }

    /**
     * Starts a one-second tick that writes the elapsed time into textView. Timer and task are
     * created only when absent, so a second call while running keeps writing to the first view.
     * Callers run stopTimer first to retarget it.
     */
    public void runTime(final TextView textView) {

        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so the player read and the view
                    // writes are posted to the UI thread.
                    mActivity.runOnUiThread(() -> {
                                // num is truncated to whole seconds, so 65900 ms gives 65. With
                                // time at 125, the tick that reads 126 fails num <= time and ends
                                // the display.
                                if (player != null) {
                                    num = player.getCurrentPosition() / 1000;
                                }
                                String curr_time = getAudioTime(num, time);
                                // Once the elapsed seconds pass the recorded duration, or playback
                                // has ended, every mark is cleared, the timer stops and all rows
                                // are rebound.
                                if (num <= time && (playstate != 1 || player == null || player.isPlaying())) {
                                    textView.setText(curr_time);
                                } else {
                                    for (InfoBean b: mInfos){
                                        b.isVideoShow = false;
                                    }
                                    stopTimer();
                                    num=0;
                                    notifyDataSetChanged();
                                }
                            }
                    );
                }
            };
            // The first tick runs at once, then one every 1000 ms.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Pauses playback from outside the adapter when something is playing. The row keeps its mark,
     * so a rebind shows the paused look and the next tap on that row resumes through playAudio's
     * last branch.
     */
    public void stopAudio() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playstate = 2;
            stopTimer();
        }
    }

    /**
     * Cancels and forgets both objects. A cancelled Timer cannot accept new tasks, so runTime must
     * build a new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

    }

    /**
     * Returns the number of text-only views inflated, as counted by getLayoutId.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
