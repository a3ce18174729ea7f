/*
 * Binds a list of InfoBean items to list rows and picks a row layout for each item from its
 * list-type string and, for two codes, from whether it has an image URL. getItemViewType picks the
 * layout and also re-reads the save-data preference that the image loaders use, so getView calls
 * it before loading any image. For most layouts getView reuses recycled rows through holder
 * objects, then fills in the title, the time or type icon, the read-state colour and the images,
 * and wires up the "more" and audio taps. Audio rows share one static MediaPlayer across adapter
 * instances. startPlayback drives its play, pause and switch states, a one-second Timer writes
 * progress into the playing row, and each bean's isVideoShow flag marks the row that getView draws
 * as active.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.app.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Instance state holds the bound list, the activity, the listener and the progress counters. The
 * MediaPlayer and its owner are static, so one player serves every adapter, and only the adapter
 * recorded as owner releases it.
 */
@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {

    /**
     * View-type ids must stay distinct and lie between 0 and getViewTypeCount() - 1, because
     * ListView keeps a recycle pool per id. As finals with constant values they can serve as case
     * labels in getView.
     */
    private final int mTypeOnlyTitle = 0;
    private final int mTypeTime = 1;
    private final int mTypeSubText = 2;
    private final int mTypeLeftPic = 3;
    private final int mTypeRightPic = 4;
    private final int mTypeThreepic = 5;
    private final int mTypeBigpic = 6;
    private final int mTypeLeftOneRightTwo = 7;
    private final int mTypeLeftTwoRightOne = 8;
    private final int mTypeComment = 9;
    private final int mTypeBigVideo = 10;
    private final int mTypeLeftVideo = 11;
    private final int mTypeTitleTimeIcon = 12;
    private final int mTypeLeftVoice = 13;
    private final int mTypeTopColumn = 14;

    /**
     * Used to inflate rows, resolve colours, open audio data sources and post timer ticks to the
     * UI thread.
     */
    private Activity activity;
    /**
     * setList stores the caller's list itself rather than a copy, so appendList and the
     * isVideoShow updates below write into that caller-owned list.
     */
    private List<InfoBean> internetlist = new ArrayList<>();
    /**
     * Receives the column id when the "more" text of a top-column row is tapped. getView calls it
     * without a null check, so it must be set before such a tap.
     */
    private onMoreClickListener mListener;
    /**
     * Save-data setting. It is null until the first getItemViewType call, and getView relies on
     * that call to set it before loadListImage or loadPicImage unbox it.
     */
    private Boolean issaveflowopen;

    public InfoListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the bound list and redraws. The audio prepared callbacks check a remembered
     * position against the current size before flagging a bean.
     */
    public void setList(List<InfoBean> internetlist) {
        this.internetlist = internetlist;
        notifyDataSetChanged();
    }

    public void setOnMoreClickListener(onMoreClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Adds the items to the end of the current list, which is the list last passed to setList, and
     * redraws.
     */
    public void appendList(List<InfoBean> list) {
        internetlist.addAll(list);
        notifyDataSetChanged();
    }

    public List<InfoBean> getList() {
        return internetlist;
    }

    @Override
    public int getCount() {
        return internetlist.size();
    }

    @Override
    public Object getItem(int position) {
        return internetlist.get(position);
    }


    /**
     * Ids are positions, so a row's id changes when items are inserted ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps an item to a view type and re-reads the save-data preference on each call. Listtype
     * "11" with image "a.jpg" gives mTypeRightPic, while "11" with a null or empty image gives
     * mTypeTime. An unlisted non-empty value such as "99" gives mTypeTime, and a null or empty
     * listType gives mTypeTopColumn. Several codes share a layout: "4", "5" and "8" all give
     * mTypeTopColumn.
     */
    @Override
    public int getItemViewType(int position) {
        issaveflowopen = SPUtils.getInstance().getBoolean("issetting_saveflowopen",false);
        InfoBean infobean = internetlist.get(position);
        String imageurl= infobean.getImageurl();
        String picmode = infobean.getListType();
        if ("1".equals(picmode)) {
            return mTypeTime;
        } else if ("2".equals(picmode)) {
            return mTypeTitleTimeIcon;
        } else if ("3".equals(picmode)) {
            return mTypeOnlyTitle;
        } else if ("4".equals(picmode)) {
            return mTypeTopColumn;
        } else if ("5".equals(picmode)) {
            return mTypeTopColumn;
        } else if ("6".equals(picmode)) {
            return mTypeThreepic;
        } else if ("7".equals(picmode)) {
            return mTypeBigVideo;
        } else if ("8".equals(picmode)) {
            return mTypeTopColumn;
        } else if ("9".equals(picmode)) {
            return mTypeOnlyTitle;
        } else if ("10".equals(picmode)) {
            return mTypeBigpic;
        } else if ("11".equals(picmode)) {
            if(imageurl != null && !"".equals(imageurl)) {
                return mTypeRightPic;
            }else {
                return mTypeTime;
            }
        } else if ("12".equals(picmode)) {
            return mTypeLeftVideo;
        } else if ("13".equals(picmode)) {
            if(imageurl != null && !"".equals(imageurl)) {
                return mTypeLeftPic;
            }else {
                return mTypeTime;
            }
        } else if ("14".equals(picmode)) {
            return mTypeLeftTwoRightOne;
        } else if ("15".equals(picmode)) {
            return mTypeLeftVideo;
        } else if ("16".equals(picmode)) {
            return mTypeLeftVoice;
        } else if ("17".equals(picmode)) {
            return mTypeLeftOneRightTwo;
        } else if (picmode != null && !"".equals(picmode)) {
            return mTypeTime;
        } else {
            return mTypeTopColumn;
        }

    }

    /**
     * Must exceed the largest id getItemViewType can return; the constants run from 0 to 14, hence
     * 15.
     */
    @Override
    public int getViewTypeCount() {
        return 15;
    }

    /**
     * Builds or rebinds the row for one position. It first derives the shared fields (formatted
     * time, infoType, lbsType and up to three image URLs), then branches on the view type. A
     * recycled row carries its holder in its tag. ListView only passes back a convertView of the
     * same type, which keeps the casts valid. The tag-label and audio layouts inflate a fresh view
     * every time instead.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        InfoBean infobean = internetlist.get(position);
        ViewHolder_mTypeOnlyTitle vh_mtypeonlytitle = null;
        ViewHolder_mTypeTime vh_mtypetime = null;
        ViewHolder_mTypeSubText vh_mtypesubtext = null;
        ViewHolder_mTypeLeftPic vh_mtypeleftpic = null;
        ViewHolder_mTypeRightPic vh_mtyperightpic = null;
        ViewHolder_mTypeThreepic vh_mtypethreepic = null;
        ViewHolder_mTypeBigpic vh_mtypebigpic = null;
        ViewHolder_mTypeLeftOneRightTwo vh_mtypeleftonerighttwo = null;
        ViewHolder_mTypeLeftTwoRightOne vh_mtypelefttworightone = null;
        ViewHolder_mTypeComment vh_mtypecomment = null;
        ViewHolder_mTypeBigVideo vh_mtypebigvideo = null;
        ViewHolder_mTypeLeftVideo vh_mtypeleftvideo = null;
        String title = infobean.getTitle();
        String subtitle = infobean.getSubtext();
        String time = "";
        // A non-empty time must parse as a decimal long. An empty or null one leaves the time
        // label blank.
        if (!StringUtils.isEmpty(infobean.getTime())) {
            time = TimeUtils.formatTime(Long.parseLong(infobean.getTime()));
        }

        String type1 = infobean.getInfoType();
        String lbstype = infobean.getLbsType();
        String picurls = infobean.getImageurl();
        String picurl1 = "";
        String picurl2 = "";
        String picurl3 = "";
        // Splits a comma-separated URL list into at most three URLs. For
        // "a_middle.jpg,b.jpg,c.jpg,d.jpg", picurls becomes "a_middle.jpg", picurl1 "a_big.jpg",
        // picurl2 "b.jpg" and picurl3 "c.jpg", and the fourth is ignored. A lone "a_middle.jpg"
        // keeps picurls and gives picurl1 "a_big.jpg". A null URL becomes "", so the loaders never
        // get null.
        if (picurls != null && !"".equals(picurls)) {
            if (picurls.contains(",")) {
                String[] picarray = picurls.split(",");
                // picurl1 is the large variant, used only by the big-picture and video-thumbnail
                // layouts; the other layouts load picurls as given.
                picurl1 = picarray[0].replaceAll("_middle", "_big");
                // split drops trailing empty strings, so "a.jpg," yields one element and takes
                // this branch.
                if (picarray.length == 1) {
                    picurls = picarray[0];
                } else if (picarray.length == 2) {
                    picurls = picarray[0];
                    picurl2 = picarray[1];
                } else {
                    picurls = picarray[0];
                    picurl2 = picarray[1];
                    picurl3 = picarray[2];
                }
            } else {
                picurl1 = picurls.replaceAll("_middle", "_big");
            }
        } else {
            picurls = "";
        }
        boolean isread = infobean.isRead();
        infobean.getSource();
        int commentNum = infobean.getCommentNum();
        String videoshow = infobean.getVideoUrl();
        View view;
        switch (type) {
            case mTypeTitleTimeIcon:
                // Inflated anew on every bind, so this type ignores convertView and uses no
                // holder.
                view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_tag, parent, false);

                TextView title_text = (TextView) ViewFinder.find(view, R.id.infolist_item_title);
                TextView time_text = (TextView) ViewFinder.find(view, R.id.infolist_item_time);
                TextView source_text = (TextView) ViewFinder.find(view, R.id.item_tag);
                ImageView img = (ImageView) ViewFinder.find(view, R.id.infolist_item_image);


                title_text.setText(title);
                time_text.setText(time);

                String tageReadColor = infobean.getTagColor();
                String tageName = infobean.getTagName();

                loadListImage(img, picurls);

                // An empty or null tag name hides the label entirely.
                if (tageName == null || tageName.equals("")) {
                    source_text.setVisibility(View.GONE);
                } else {
                    source_text.setVisibility(View.VISIBLE);
                    source_text.setText(tageName);
                    // The tag colour is a string Color.parseColor accepts, such as "#RRGGBB".
                    try {
                        source_text.setTextColor(Color.parseColor(tageReadColor));
                    } catch (RuntimeException e) {
                        // Missing or bad: the tag keeps the colour its view has (the layout's on a new row).
                    }
                }
                break;
            case mTypeTopColumn:
                // Reuses the recycled row directly. Its two text views are looked up on every bind
                // because this layout keeps no holder.
                if (convertView == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more, parent, false);
                } else {
                    view = convertView;
                }
                TextView title_txt = (TextView) view.findViewById(R.id.class_title);
                TextView more_txt = (TextView) view.findViewById(R.id.class_more);
                title_txt.setText(infobean.getColumnName());
                // A new listener is set on each bind, so a recycled row reports the bean it now
                // shows. ClickUtils drops a tap that follows another too closely.
                more_txt.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    mListener.onMoreClick(infobean.getColumnId());
                });
                break;
            case mTypeOnlyTitle:
                // The first use of a row inflates it and caches its children in a holder stored as
                // the tag. Later binds take the holder back from the recycled view; the same
                // pattern repeats in the cases below.
                if (convertView == null) {
                    vh_mtypeonlytitle = new ViewHolder_mTypeOnlyTitle();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, parent, false);

                    vh_mtypeonlytitle.onlytitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);

                    view.setTag(vh_mtypeonlytitle);
                } else {
                    view = convertView;
                    vh_mtypeonlytitle = (ViewHolder_mTypeOnlyTitle) view.getTag();
                }
                vh_mtypeonlytitle.onlytitleTxt.setText(infobean.getTitle());
                // Both colours are set explicitly because a recycled row keeps whatever colour its
                // previous item left.
                if (isread) {
                    vh_mtypeonlytitle.onlytitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypeonlytitle.onlytitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeTime:
                if (convertView == null) {
                    vh_mtypetime = new ViewHolder_mTypeTime();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, parent, false);

                    vh_mtypetime.titleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypetime.timeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtypetime.sourceTxt = (TextView) view.findViewById(R.id.infolist_item_source);
                    view.setTag(vh_mtypetime);
                } else {
                    view = convertView;
                    vh_mtypetime = (ViewHolder_mTypeTime) view.getTag();
                }
                // For infoType 5 to 9 the time label shows only a type icon. Otherwise it shows
                // the formatted time with no icon.
                setTypeIcon(type1, lbstype, time, vh_mtypetime.timeTxt);
                vh_mtypetime.titleTxt.setText(title);
                // source is always empty here, so the source label is hidden and cleared.
                String source = "";
                vh_mtypetime.sourceTxt.setVisibility(StringUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
                vh_mtypetime.sourceTxt.setText(source);
                if (isread) {
                    vh_mtypetime.titleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypetime.titleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeSubText:
                if (convertView == null) {
                    vh_mtypesubtext = new ViewHolder_mTypeSubText();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic, parent, false);

                    vh_mtypesubtext.nopictitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypesubtext.nopicSubText = (TextView) view.findViewById(R.id.infolist_item_content);
                    vh_mtypesubtext.nopicTimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    view.setTag(vh_mtypesubtext);
                } else {
                    view = convertView;
                    vh_mtypesubtext = (ViewHolder_mTypeSubText) view.getTag();
                }
                setTypeIcon(type1, lbstype, time, vh_mtypesubtext.nopicTimeTxt);
                // Titles longer than 25 chars are cut to 25 and given an ellipsis: a 30-char title
                // shows its first 25 chars followed by "…". title must not be null on this path.
                String titlezhaiyao = title;
                if (titlezhaiyao.length() > 25) {
                    vh_mtypesubtext.nopictitleTxt.setText(titlezhaiyao.subSequence(0, 25) + "…");
                } else {
                    vh_mtypesubtext.nopictitleTxt.setText(titlezhaiyao);
                }
                vh_mtypesubtext.nopicSubText.setText(subtitle);

                if (isread) {
                    vh_mtypesubtext.nopictitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypesubtext.nopictitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case mTypeLeftPic:
                if (convertView == null) {
                    vh_mtypeleftpic = new ViewHolder_mTypeLeftPic();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);

                    vh_mtypeleftpic.lefttitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypeleftpic.lefttimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtypeleftpic.leftsourceTxt = (TextView) view.findViewById(R.id.infolist_item_source);
                    vh_mtypeleftpic.leftImg = (ImageView) view.findViewById(R.id.infolist_item_image);
                    view.setTag(vh_mtypeleftpic);
                } else {
                    view = convertView;
                    vh_mtypeleftpic = (ViewHolder_mTypeLeftPic) view.getTag();
                }
                setTypeIcon(type1, lbstype, time, vh_mtypeleftpic.lefttimeTxt);
                vh_mtypeleftpic.lefttitleTxt.setText(title);
                String source1 = "";
                vh_mtypeleftpic.leftsourceTxt.setText(source1);

                if (isread) {
                    vh_mtypeleftpic.lefttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypeleftpic.lefttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                // Loads the first URL, not the large variant, into the thumbnail, or shows the
                // placeholder in save-data mode.
                loadListImage(vh_mtypeleftpic.leftImg, picurls);
                break;
            case mTypeRightPic:
                if (convertView == null) {
                    vh_mtyperightpic = new ViewHolder_mTypeRightPic();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic, parent, false);

                    vh_mtyperightpic.righttitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtyperightpic.righttimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtyperightpic.rightsourceTxt = (TextView) view.findViewById(R.id.infolist_item_source);
                    vh_mtyperightpic.rigthImg = (ImageView) view.findViewById(R.id.infolist_item_image);
                    view.setTag(vh_mtyperightpic);
                } else {
                    view = convertView;
                    vh_mtyperightpic = (ViewHolder_mTypeRightPic) view.getTag();
                }
                setTypeIcon(type1, lbstype, time, vh_mtyperightpic.righttimeTxt);
                vh_mtyperightpic.righttitleTxt.setText(title);
                String source2 = "";
                vh_mtyperightpic.rightsourceTxt.setText(source2);

                if (isread) {
                    vh_mtyperightpic.righttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtyperightpic.righttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadListImage(vh_mtyperightpic.rigthImg, picurls);
                break;
            case mTypeThreepic:
                if (convertView == null) {
                    vh_mtypethreepic = new ViewHolder_mTypeThreepic();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic, parent, false);

                    vh_mtypethreepic.threetitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypethreepic.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
                    vh_mtypethreepic.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
                    vh_mtypethreepic.imageView3 = (ImageView) view.findViewById(R.id.imageView3);
                    vh_mtypethreepic.threetimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtypethreepic.threesourceTxt = (TextView) view.findViewById(R.id.infolist_item_source);
                    view.setTag(vh_mtypethreepic);
                } else {
                    view = convertView;
                    vh_mtypethreepic = (ViewHolder_mTypeThreepic) view.getTag();
                }
                setTypeIcon(type1, lbstype, time, vh_mtypethreepic.threetimeTxt);
                vh_mtypethreepic.threetitleTxt.setText(title);
                if (isread) {
                    vh_mtypethreepic.threetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypethreepic.threetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                String source3 = "";
                vh_mtypethreepic.threesourceTxt.setText(source3);

                // Each image's nominal width is a third of the screen width after 44dp of margins,
                // and the height is two thirds of that. Taking dp2px(44) as 132 on a 1080px screen
                // gives (1080 - 132) / 3 = 316 and a height of 316 * 2 / 3 = 210. Only the height
                // is applied, since the width stays MATCH_PARENT.
                int screenwidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3;
                int screenhight = screenwidth * 2 / 3;

                // One params object serves all three images because they share a size.
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenhight);
                vh_mtypethreepic.imageView1.setLayoutParams(viewParams);
                vh_mtypethreepic.imageView2.setLayoutParams(viewParams);
                vh_mtypethreepic.imageView3.setLayoutParams(viewParams);

                // The images take the first, second and third URLs. A missing second or third URL
                // is "" and is passed to the loader as it is.
                loadListImage(vh_mtypethreepic.imageView1, picurls);
                loadListImage(vh_mtypethreepic.imageView2, picurl2);
                loadListImage(vh_mtypethreepic.imageView3, picurl3);
                break;
            case mTypeBigpic:
                if (convertView == null) {
                    vh_mtypebigpic = new ViewHolder_mTypeBigpic();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic, parent, false);

                    vh_mtypebigpic.bigtitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypebigpic.bigImg = (ImageView) view.findViewById(R.id.infolist_item_image);
                    view.setTag(vh_mtypebigpic);
                } else {
                    view = convertView;
                    vh_mtypebigpic = (ViewHolder_mTypeBigpic) view.getTag();
                }
                vh_mtypebigpic.bigtitleTxt.setText(title);

                if (isread) {
                    vh_mtypebigpic.bigtitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypebigpic.bigtitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                // Full screen width and half that as height, e.g. 1080 x 540, for a 2:1 picture.
                int bigscreenwidth = ScreenUtils.getScreenWidth();
                int bigscreenhight = bigscreenwidth / 2;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bigscreenwidth, bigscreenhight);
                vh_mtypebigpic.bigImg.setLayoutParams(lp);

                // Uses the large variant and the wide placeholder through loadPicImage.
                loadPicImage(vh_mtypebigpic.bigImg, picurl1);
                break;
            case mTypeLeftOneRightTwo:
                if (convertView == null) {
                    vh_mtypeleftonerighttwo = new ViewHolder_mTypeLeftOneRightTwo();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo, parent, false);

                    vh_mtypeleftonerighttwo.leftonetitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypeleftonerighttwo.leftonetimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtypeleftonerighttwo.rightbigImg = (ImageView) view.findViewById(R.id.bigimage);
                    vh_mtypeleftonerighttwo.leftsmallImg1 = (ImageView) view.findViewById(R.id.small1);
                    vh_mtypeleftonerighttwo.leftsmallImg2 = (ImageView) view.findViewById(R.id.small2);
                    view.setTag(vh_mtypeleftonerighttwo);
                } else {
                    view = convertView;
                    vh_mtypeleftonerighttwo = (ViewHolder_mTypeLeftOneRightTwo) view.getTag();
                }
                vh_mtypeleftonerighttwo.leftonetitleTxt.setText(title);
                if (isread) {
                    vh_mtypeleftonerighttwo.leftonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypeleftonerighttwo.leftonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                vh_mtypeleftonerighttwo.leftonetimeTxt.setText(time);

                // The big image gets two thirds of the screen width after 34dp, with height two
                // thirds of that width. Each small image is half as wide and takes half of the big
                // height after a 10dp gap. Taking dp2px(34) as 102 and dp2px(10) as 30 on a 1080px
                // screen gives a big image of 652 x 434 and small ones of 326 x 202.
                int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
                int hight = width * 2 / 3;
                int smallwidth = width / 2;
                int smallhight = (hight - DensityUtils.dp2px(10)) / 2;

                LinearLayout.LayoutParams imgLp1 = new LinearLayout.LayoutParams(width, hight);
                LinearLayout.LayoutParams imgLp2 = new LinearLayout.LayoutParams(smallwidth, smallhight);
                vh_mtypeleftonerighttwo.rightbigImg.setLayoutParams(imgLp1);
                vh_mtypeleftonerighttwo.leftsmallImg1.setLayoutParams(imgLp2);
                vh_mtypeleftonerighttwo.leftsmallImg2.setLayoutParams(imgLp2);

                loadListImage(vh_mtypeleftonerighttwo.rightbigImg, picurls);
                loadListImage(vh_mtypeleftonerighttwo.leftsmallImg1, picurl2);
                loadListImage(vh_mtypeleftonerighttwo.leftsmallImg2, picurl3);
                break;
            case mTypeLeftTwoRightOne:
                if (convertView == null) {
                    vh_mtypelefttworightone = new ViewHolder_mTypeLeftTwoRightOne();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone, parent, false);

                    vh_mtypelefttworightone.rightonetitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypelefttworightone.rightonetimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtypelefttworightone.rightsmallImg1 = (ImageView) view.findViewById(R.id.small1);
                    vh_mtypelefttworightone.rightsmallImg2 = (ImageView) view.findViewById(R.id.small2);
                    vh_mtypelefttworightone.leftbigImg = (ImageView) view.findViewById(R.id.bigimage);
                    view.setTag(vh_mtypelefttworightone);
                } else {
                    view = convertView;
                    vh_mtypelefttworightone = (ViewHolder_mTypeLeftTwoRightOne) view.getTag();
                }
                vh_mtypelefttworightone.rightonetitleTxt.setText(title);
                if (isread) {
                    vh_mtypelefttworightone.rightonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypelefttworightone.rightonetitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                vh_mtypelefttworightone.rightonetimeTxt.setText(time);

                // Same sizing as in mTypeLeftOneRightTwo, applied to this layout's big and small
                // images.
                int width1 = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) * 2 / 3;
                int hight1 = width1 * 2 / 3;
                int smallwidth1 = width1 / 2;
                int smallhight1 = (hight1 - DensityUtils.dp2px(10)) / 2;

                LinearLayout.LayoutParams imgLp3 = new LinearLayout.LayoutParams(width1, hight1);
                LinearLayout.LayoutParams imgLp4 = new LinearLayout.LayoutParams(smallwidth1, smallhight1);
                vh_mtypelefttworightone.leftbigImg.setLayoutParams(imgLp3);
                vh_mtypelefttworightone.rightsmallImg1.setLayoutParams(imgLp4);
                vh_mtypelefttworightone.rightsmallImg2.setLayoutParams(imgLp4);

                loadListImage(vh_mtypelefttworightone.leftbigImg, picurls);
                loadListImage(vh_mtypelefttworightone.rightsmallImg1, picurl2);
                loadListImage(vh_mtypelefttworightone.rightsmallImg2, picurl3);
                break;
            case mTypeComment:
                if (convertView == null) {
                    vh_mtypecomment = new ViewHolder_mTypeComment();
                    // Reuses the left-picture layout and shows a comment count in its source
                    // label.
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);

                    vh_mtypecomment.commenttitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypecomment.commenttimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtypecomment.commentsourceTxt = (TextView) view.findViewById(R.id.infolist_item_source);
                    vh_mtypecomment.commentImg = (ImageView) view.findViewById(R.id.infolist_item_image);
                    view.setTag(vh_mtypecomment);
                } else {
                    view = convertView;
                    vh_mtypecomment = (ViewHolder_mTypeComment) view.getTag();
                }
                setTypeIcon(type1, lbstype, time, vh_mtypecomment.commenttimeTxt);
                vh_mtypecomment.commenttitleTxt.setText(title);
                // A count of 5 shows "5评". Zero or a negative count clears the label, so a
                // recycled row drops an old count.
                if (commentNum > 0) {
                    vh_mtypecomment.commentsourceTxt.setText(commentNum + "评");
                } else {
                    vh_mtypecomment.commentsourceTxt.setText("");
                }
                if (isread) {
                    vh_mtypecomment.commenttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypecomment.commenttitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                loadListImage(vh_mtypecomment.commentImg, picurls);
                break;
            case mTypeBigVideo:
                if (convertView == null) {
                    vh_mtypebigvideo = new ViewHolder_mTypeBigVideo();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent, false);

                    vh_mtypebigvideo.bigvideotitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypebigvideo.jcVideoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.infolist_item_video);
                    view.setTag(vh_mtypebigvideo);
                } else {
                    view = convertView;
                    vh_mtypebigvideo = (ViewHolder_mTypeBigVideo) view.getTag();
                }
                vh_mtypebigvideo.bigvideotitleTxt.setText(title);

                // FULLSCREEN_ORIENTATION is a static field of the player library, so this
                // assignment applies to every player and not just this row.
                JZVideoPlayer.FULLSCREEN_ORIENTATION = 6;
                vh_mtypebigvideo.jcVideoPlayerStandard.setUp(videoshow,
                        1, new Object[]{""});
                vh_mtypebigvideo.jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //判断省流量模式是否开启
                if (!issaveflowopen) {
                    // The thumbnail uses the large variant with the wide placeholder.
                    loadPicImage(vh_mtypebigvideo.jcVideoPlayerStandard.thumbImageView, picurl1);
                }
                break;
            case mTypeLeftVideo:
                if (convertView == null) {
                    vh_mtypeleftvideo = new ViewHolder_mTypeLeftVideo();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo, parent, false);

                    vh_mtypeleftvideo.leftvideotitleTxt = (TextView) view.findViewById(R.id.infolist_item_title);
                    vh_mtypeleftvideo.leftvideotimeTxt = (TextView) view.findViewById(R.id.infolist_item_time);
                    vh_mtypeleftvideo.leftvideosourceTxt = (TextView) view.findViewById(R.id.infolist_item_source);
                    vh_mtypeleftvideo.leftvideoImg = (ImageView) view.findViewById(R.id.infolist_item_image);
                    view.setTag(vh_mtypeleftvideo);
                } else {
                    view = convertView;
                    vh_mtypeleftvideo = (ViewHolder_mTypeLeftVideo) view.getTag();
                }
                setTypeIcon(type1, lbstype, time, vh_mtypeleftvideo.leftvideotimeTxt);
                vh_mtypeleftvideo.leftvideotitleTxt.setText(title);
                String source4 = "";
                vh_mtypeleftvideo.leftvideosourceTxt.setText(source4);

                if (isread) {
                    vh_mtypeleftvideo.leftvideotitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    vh_mtypeleftvideo.leftvideotitleTxt.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadListImage(vh_mtypeleftvideo.leftvideoImg, picurls);
                break;
            case mTypeLeftVoice:
                // Inflated anew on each bind. The play state is rebuilt from the bean's
                // isVideoShow flag and the shared player.
                view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent, false);
                TextView title_audio_text = (TextView) ViewFinder.find(view, R.id.infolist_item_title);
                TextView time_audio_text = (TextView) ViewFinder.find(view, R.id.infolist_item_time);
                ImageView img_audio = (ImageView) ViewFinder.find(view, R.id.infolist_item_image);
                RelativeLayout rl_iv_audio = (RelativeLayout) ViewFinder.find(view, R.id.rl_iv_audio);
                ImageView audio_icon = (ImageView) ViewFinder.find(view, R.id.iv_audio);
                final String AUDIOM3U8 = infobean.getAudioUrl();
                String longtime = infobean.getAudioTime();//语音时长
                TextView longtime_text = (TextView) ViewFinder.find(view, R.id.audio_longtime);
                longtime_text.setText(longtime);
                // A tap on the icon area passes this row's position, icon and duration label to
                // playAudio, so the player callbacks update the views of this particular bind.
                rl_iv_audio.setOnClickListener(v -> playAudio(AUDIOM3U8, position, audio_icon, longtime_text, v));
                // For a flagged row with the player running, it shows the stop icon and moves the
                // progress timer to this new label. stopTimer has to come first, because
                // startProgressTimer does nothing while a task exists, and ticks would keep going
                // to the discarded label. For a flagged row that is paused, it shows the position
                // reached, e.g. num 65 and time 125 give "01:05/02:05", and stops ticking.
                if (infobean.isVideoShow) {
                    if (player != null && player.isPlaying()) {
                        audio_icon.setImageResource(R.drawable.audio_state_stop);
                        stopTimer();
                        startProgressTimer(longtime_text);
                    } else {
                        audio_icon.setImageResource(R.drawable.audio_state_initial);
                        longtime_text.setText(formatDuration(num, this.time));
                        stopTimer();
                    }
                } else {
                    audio_icon.setImageResource(R.drawable.audio_state_playing);
                }
                title_audio_text.setText(title);
                time_audio_text.setText(time);

                loadListImage(img_audio, picurls);
                break;
            default:
                view = convertView;
                break;
        }

        return view;
    }

    /**
     * Entry point for an audio row tap. When offline, or when the URL is empty or null, it shows a
     * toast and plays nothing; otherwise it hands the row's views to startPlayback.
     */
    public void playAudio(String audioUrl, int position, ImageView image, TextView longtime, View view) {
        if (NetworkUtils.isConnected()) {                      //网络可用
            if (StringUtils.isEmpty(audioUrl)) {
                ToastUtils.showShort("音频文件不存在");
            } else {
                startPlayback(audioUrl, position, image, longtime);
            }
        } else {
            ToastUtils.showShort("当前网络不给力");
        }
    }


    /**
     * Holders cache each layout's child views in the row's tag so rebinding skips the lookups.
     * Each type has its own holder class, matching the per-type casts in getView.
     */
    private static class ViewHolder_mTypeOnlyTitle {
        private TextView onlytitleTxt = null;
    }

    private static class ViewHolder_mTypeTime {
        private TextView titleTxt = null;
        private TextView timeTxt = null;
        private TextView sourceTxt = null;
    }

    private static class ViewHolder_mTypeSubText {
        private TextView nopictitleTxt = null;
        private TextView nopicSubText = null;
        private TextView nopicTimeTxt = null;
    }

    private static class ViewHolder_mTypeLeftPic {
        private TextView lefttitleTxt = null;
        private TextView lefttimeTxt = null;
        private TextView leftsourceTxt = null;
        private ImageView leftImg = null;
    }

    private static class ViewHolder_mTypeRightPic {
        private TextView righttitleTxt = null;
        private TextView righttimeTxt = null;
        private TextView rightsourceTxt = null;
        private ImageView rigthImg = null;
    }

    private static class ViewHolder_mTypeThreepic {
        private TextView threetitleTxt = null;
        private ImageView imageView1 = null;
        private ImageView imageView2 = null;
        private ImageView imageView3 = null;
        private TextView threetimeTxt = null;
        private TextView threesourceTxt = null;
    }

    private static class ViewHolder_mTypeBigpic {
        private TextView bigtitleTxt = null;
        private ImageView bigImg = null;
    }

    private static class ViewHolder_mTypeLeftOneRightTwo {
        private TextView leftonetitleTxt = null;
        private TextView leftonetimeTxt = null;
        private ImageView rightbigImg = null;
        private ImageView leftsmallImg1 = null;
        private ImageView leftsmallImg2 = null;
    }

    private static class ViewHolder_mTypeLeftTwoRightOne {
        private TextView rightonetitleTxt = null;
        private TextView rightonetimeTxt = null;
        private ImageView rightsmallImg1 = null;
        private ImageView rightsmallImg2 = null;
        private ImageView leftbigImg = null;
    }

    private static class ViewHolder_mTypeComment {
        private TextView commenttitleTxt = null;
        private TextView commenttimeTxt = null;
        private TextView commentsourceTxt = null;
        private ImageView commentImg = null;
    }

    /**
     * jcVideoPlayerStandard is the player view of the big-video layout. Its thumbImageView
     * receives the thumbnail.
     */
    private static class ViewHolder_mTypeBigVideo {
        private TextView bigvideotitleTxt = null;
        private JZVideoPlayerStandard jcVideoPlayerStandard = null;
    }

    private static class ViewHolder_mTypeLeftVideo {
        private TextView leftvideotitleTxt = null;
        private TextView leftvideotimeTxt = null;
        private TextView leftvideosourceTxt = null;
        private ImageView leftvideoImg = null;
    }

    /**
     * A single player shared by every adapter instance. It is null before the first play and after
     * the owner's release.
     */
    private static MediaPlayer player; //音频播放器
    /**
     * The adapter whose row last started the shared player; only it releases the player.
     */
    private static InfoListAdapter playerOwner;
    /**
     * time is the total length in whole seconds and num the current position in seconds.
     * curPlaypos is the row the player was last set up for, or -1 for none. playstate is 0 while
     * idle or preparing, 1 while playing and 2 while paused.
     */
    private int time, num, curPlaypos = -1, playstate = 0;//为了和0区分开始

    /**
     * These are non-null only while progress updates run: startProgressTimer creates them and
     * stopTimer cancels and clears them.
     */
    private Timer timer;
    private TimerTask task;


    //开始播放音频
    private void startPlayback(String audioUrl, int position, ImageView image, TextView longtimes) {
        // There are three paths. With no player yet, it builds and prepares one. For a different
        // row, it releases the old player and prepares a new one. For the same row, it toggles
        // pause and resume. Preparation is asynchronous, so play starts in the prepared callback.
        // MediaPlayer delivers that callback through the creating thread's looper, so it runs
        // after the listeners below are set.
        Uri myUri = Uri.parse(audioUrl);

        if (player == null) {  //第一次播放
            player = new MediaPlayer();
            try {
                // A failed setDataSource is logged and the unusable player is discarded. The user
                // sees no toast from this path.
                player.setDataSource(activity, myUri);
            } catch (IOException e) {
                e.printStackTrace();
                player.release();
                player = null;
                return;
            }
            player.prepareAsync();

            // On prepare it starts playback, records the duration in seconds (125300 ms gives
            // 125), marks the state as playing, resets the position, starts ticking into this
            // row's label and flags the bean. The size check skips the flag if the list shrank
            // during preparation. This path does not redraw, so only this row's views change now.
            player.setOnPreparedListener(mp -> {
                player.start();
                time = player.getDuration() / 1000;  //总时长
                playstate = 1;
                num = 0;
                startProgressTimer(longtimes);
                image.setImageResource(R.drawable.audio_state_stop);
                // 设置正在播放界面状态
                if (position < internetlist.size()) {
                    internetlist.get(position).isVideoShow = true;
                }
            });

            // On error the player is reset rather than released and stays in the static field.
            // Every flag is cleared and curPlaypos becomes -1, so the next tap on any row takes
            // the switch-row path and builds a fresh player.
            player.setOnErrorListener((mp, what, extra) -> {
                player.reset();
                playstate = 0;
                for (InfoBean infoBean : internetlist) {
                    infoBean.isVideoShow = false;
                }
                num = 0;
                curPlaypos = -1;
                notifyDataSetChanged();
                ToastUtils.showShort("音频播放失败");
                return false;
            });
        } else {
            //点击其他条目时停止当前音频播放
            if (position != curPlaypos) {
                //如果播放中停止刷新界面，关闭播放器
                if (player.isPlaying()) {
                    // Stopping the player and the timer matters only when audio is running. The
                    // release that follows runs either way, so the old player's resources go
                    // before the new one is built.
                    player.stop();
                    stopTimer();
                }
                player.release();

                player = new MediaPlayer();
                playstate = 0;
                try {
                    player.setDataSource(activity, myUri);
                } catch (IOException e) {
                    // curPlaypos -1 sends the next tap on any row back through this branch to
                    // build another player.
                    e.printStackTrace();
                    curPlaypos = -1;
                    return;
                }
                player.prepareAsync();

                // Unlike the first-play callback, this one clears every row's flag, flags the new
                // row and redraws the list. The timer then starts from getView, where the flagged,
                // playing voice row calls startProgressTimer on its freshly inflated label.
                player.setOnPreparedListener(mp -> {
                    player.start();
                    time = player.getDuration() / 1000;

                    // 设置正在播放界面状态
                    playstate = 1;
                    for (InfoBean infoBean : internetlist) {
                        infoBean.isVideoShow = false;
                    }
                    if (position < internetlist.size()) {
                        internetlist.get(position).isVideoShow = true;
                    }
                    // 设置默认值
                    num = 0;
                    notifyDataSetChanged();
                });

                // The same reset as the first-play error handler, without a toast.
                player.setOnErrorListener((mp, what, extra) -> {
                    player.reset();
                    playstate = 0;
                    for (InfoBean infoBean : internetlist) {
                        infoBean.isVideoShow = false;
                    }
                    num = 0;
                    curPlaypos = -1;
                    notifyDataSetChanged();
                    return false;
                });
            } else {
                // Tapping the same row toggles between playing and paused. While the player is
                // still preparing playstate is 0 and the tap is ignored. After an error
                // curPlaypos is cleared, so the next tap prepares the audio again.
                if (playstate == 1) {
                    player.pause();
                    playstate = 2;
                    //设置暂停状态
                    image.setImageResource(R.drawable.audio_state_initial);
                    stopTimer();
                } else if (playstate == 2) {
                    // Resuming restarts the ticker, which reads the player's current position, so
                    // the label continues from where the pause froze it.
                    player.start();
                    playstate = 1;
                    image.setImageResource(R.drawable.audio_state_stop);
                    startProgressTimer(longtimes);
                }
            }
        }
        // Every path that reaches this point records the row and makes this adapter the owner that
        // release will free. That includes a tap ignored while the player is preparing.
        curPlaypos = position;
        playerOwner = this;
    }

    //暂停音频
    public void pauseAudio() {
        // Public hook for the host. It pauses only a running player and sets playstate 2, so a
        // later tap on the same row resumes rather than restarting.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                playstate = 2;
                //设置暂停状态
                stopTimer();
            }
        }
    }

    /**
     * Called when the list's screen is destroyed: stops this adapter's progress timer and, when
     * this adapter started the shared player, releases the player so its audio stops with it.
     */
    public void release() {
        stopTimer();
        // Another adapter's release leaves the shared player alone. When this adapter is the
        // owner, player is non-null, because the owner is only recorded once a player exists and
        // both are cleared together here.
        if (playerOwner == this) {
            player.release();
            player = null;
            playerOwner = null;
        }
    }

    /**
     * Clears both references because a cancelled Timer cannot schedule again; startProgressTimer
     * then builds fresh ones. Does nothing when no timer is running.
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
     * infoType 5, 6, 7, and 8 or 9 each show an icon with empty text. For 7 it picks the street
     * icon when lbsType is "3" and the map icon otherwise. Any other value, null included, clears
     * the icon and shows the time. Every branch sets both icon and text because the label may come
     * from a recycled row.
     */
    private void setTypeIcon(String type, String lbstype, String time, TextView area) {
        if ("5".equals(type)) {
            area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
            area.setText("");
        } else if ("6".equals(type)) {
            area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
            area.setText("");
        } else if ("7".equals(type)) {
            if ("3".equals(lbstype)) {
                area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
                area.setText("");
            } else {
                area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
                area.setText("");
            }
        } else if ("8".equals(type) || "9".equals(type)) {
            area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
            area.setText("");
        } else {
            area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            area.setText(time);
        }

    }

    /**
     * Loads the URL into the view, showing the list placeholder while loading and on error. In
     * save-data mode it sets the placeholder without loading. issaveflowopen must already be set,
     * which getItemViewType does.
     */
    private void loadListImage(ImageView imageview, String imageurl) {
        if (!issaveflowopen) {
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.into(imageview);
            options.load(imageurl);
            options.placeholder(R.drawable.general_default_imagebg3_2);
            options.error(R.drawable.general_default_imagebg3_2);
            options.show();
        } else {
            imageview.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Works like loadListImage, but with the placeholder used for the wide picture and the video
     * thumbnail.
     */
    private void loadPicImage(ImageView imageview, String imageurl) {
        if (!issaveflowopen) {
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.into(imageview);
            options.load(imageurl);
            options.placeholder(R.drawable.general_default_imagebg2_1);
            options.error(R.drawable.general_default_imagebg2_1);
            options.show();
        } else {
            imageview.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }


    /**
     * Formats current and total seconds as mm:ss/mm:ss, padding single digits with a zero. Inputs
     * of 65 and 125 give "01:05/02:05". Minutes are not capped, so 6000 seconds gives "100:00" for
     * its half.
     */
    private String formatDuration(int currentTime, int totalTime) {
        String currentMin = String.valueOf(currentTime / 60);
        if (currentMin.length() == 1) {
            currentMin = "0" + currentMin;
        }
        String currentSec = String.valueOf(currentTime % 60);
        if (currentSec.length() == 1) {
            currentSec = "0" + currentSec;
        }
        String durationMin = String.valueOf(totalTime / 60);
        if (durationMin.length() == 1) {
            durationMin = "0" + durationMin;
        }
        String durationSec = String.valueOf(totalTime % 60);
        if (durationSec.length() == 1) {
            durationSec = "0" + durationSec;
        }
        return currentMin + ":" + currentSec + "/" + durationMin + ":" + durationSec;
    }


    /**
     * 开启刷新音频播放长度的定时器
     **/
    public void startProgressTimer(TextView longime) {
        // Creates the timer and task only when absent, so a call while a task exists changes
        // nothing and ticks keep going to the label given first. The task runs at once and then
        // every 1000 ms on the Timer's own thread.
        if (timer == null) {
            timer = new Timer();
        }

        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Each tick is posted to the UI thread, where the player and the views are
                    // used.
                    activity.runOnUiThread(() -> {
                        if (player != null) {
                            // The position in ms becomes whole seconds, e.g. 65400 gives 65. With
                            // no player, num keeps its last value.
                            num = player.getCurrentPosition() / 1000;
                        }
                        String time_text = formatDuration(num, time);
                        // Playback counts as finished once the player has stopped and the position
                        // in seconds has reached the total. With time = 125, "02:05/02:05" is
                        // shown while still playing at 125, and the rows reset once it stops.
                        if (num < time || (player != null && player.isPlaying())) {
                            longime.setText(time_text);
                        } else { //播放完
                            // On completion every flag is cleared, ticking stops, num returns to 0
                            // and the list redraws its voice rows unflagged.
                            for (InfoBean infoBean : internetlist) {
                                infoBean.isVideoShow = false;
                            }
                            stopTimer();
                            num = 0;
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Callback for the "more" text of a top-column row, given that row's column id.
     */
    public interface onMoreClickListener {
        void onMoreClick(String columnId);
    }

}
