/*
 * Drives a news ListView from a list of InfoBean rows and plays the audio attached to audio rows.
 * getView first calls getItemViewType, which maps each item's list type (and, for some types,
 * whether it has an image URL) to one of fifteen row layouts and also re-reads the flow-saving
 * setting that the image loaders check. getView then splits the comma-separated image URL,
 * inflates or reuses the layout with a view-holder tag, and binds text, read colour, images and
 * the type icon. Audio uses one static MediaPlayer shared by every adapter, plus per-adapter play
 * state, position, duration and a one-second Timer that writes the progress text; each item's
 * isVideoShow flag marks the row that owns the player, and notifyDataSetChanged redraws rows so
 * the audio row re-attaches the timer to its new views. release() stops the timer and, for the
 * adapter that started the player, frees it.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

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

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.app.ViewFinder;
import com.eldero.android.product.component.infolist.InfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * List adapter with fifteen row view types, per-type view holders and a single shared audio player
 * whose state is kept in the fields below.
 */
@SuppressLint("NewApi")
public class InfoListAdapter2 extends BaseAdapter {

    private Activity activity;
    /**
     * Receives taps on a column header's "more" text; when it is null those taps are ignored.
     */
    private ColumnClickListener listener;
    /**
     * Backing list; setItems replaces this reference and addItems appends to whatever list it
     * currently holds.
     */
    private List<InfoBean> items = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this adapter: starting audio in one list
     * replaces the player another list was using.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * The adapter whose row last started the shared player; only it releases the player.
     */
    private static InfoListAdapter2 playerOwner;
    /**
     * Row index whose audio the player was last started or toggled for; -1 until any audio is
     * tapped.
     */
    private int playingPosition = -1;
    /**
     * 0 means idle (new, after an error or after playback reached its end), 1 playing, 2 paused;
     * startAudioPlayback builds a new player whenever it is 0.
     */
    private int playState = 0;
    /**
     * Length of the current audio in whole seconds, from getDuration() / 1000.
     */
    private int duration;
    private Timer progressTimer;     //计时器用来控制时间显示
    private TimerTask progressTask;  //定时器任务
    /**
     * Last known playback position in whole seconds; shown with duration by formatDuration when an
     * audio row is redrawn while not playing.
     */
    private int currentPosition = 0;//播放位置
    /**
     * Re-read from preferences on every getItemViewType call; since getView calls that first,
     * loadImage and loadThumbnail see the current setting. When true, images are not downloaded
     * and placeholders are shown instead.
     */
    private Boolean saveFlowOpen;//是否开启省流量模式标志

    public InfoListAdapter2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must stay greater than every value getItemViewType returns (currently 0 to 14), or
     * ListView's recycler breaks.
     */
    @Override
    public int getViewTypeCount() {
        return 15;
    }

    /**
     * Maps the item's list type string to a layout type: for example "13" with an image URL gives
     * 3 (left picture) and without one gives 1 (title and time). A null or empty list type gives
     * 14 (column header); any unlisted value gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        // Side effect relied on by getView: refreshes the flow-saving flag before any image of the
        // row is loaded.
        saveFlowOpen = SPUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        InfoBean info = items.get(position);
        String imageUrl = info.getImageurl();
        String listType = info.getListType();
        LogUtils.log("dev", "listType==" + listType);
        if ("1".equals(listType)) {
            return 1;
        } else if ("2".equals(listType)) {
            return 12;
        } else if ("3".equals(listType)) {
            return 0;
        } else if ("4".equals(listType)) {
            return 14;
        } else if ("5".equals(listType)) {
            return 14;
        } else if ("6".equals(listType)) {
            return 5;
        } else if ("7".equals(listType)) {
            return 10;
        } else if ("8".equals(listType)) {
            return 14;
        } else if ("9".equals(listType)) {
            return 0;
        } else if ("10".equals(listType)) {
            return 6;
        } else if ("11".equals(listType)) {
            // Types "11" and "13" fall back to the text-only layout 1 when there is no image to
            // show.
            if (imageUrl != null && !"".equals(imageUrl)) {
                return 4;
            } else {
                return 1;
            }
        } else if ("12".equals(listType)) {
            return 11;
        } else if ("13".equals(listType)) {
            if (imageUrl != null && !"".equals(imageUrl)) {
                return 3;
            } else {
                return 1;
            }
        } else if ("14".equals(listType)) {
            return 8;
        } else if ("15".equals(listType)) {
            return 11;
        } else if ("16".equals(listType)) {
            return 13;
        } else if ("17".equals(listType)) {
            return 7;
        } else if (listType == null || "".equals(listType)) {
            return 14;
        } else {
            return 1;
        }
    }

    /**
     * Builds one row. Apart from types 12 and 13, which inflate a fresh layout every time, a
     * recycled view is reused and its holder read from the tag; the casts rely on ListView passing
     * back only views made for the same view type.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View contentView, ViewGroup parent) {
        View convertView = null;
        TitleTimeHolder titleTimeHolder = null;
        LeftPicHolder leftPicHolder = null;
        ThreePicHolder threePicHolder = null;
        RightPicHolder rightPicHolder = null;
        OnlyTitleHolder onlyTitleHolder = null;
        NoPicHolder noPicHolder = null;
        BigPicHolder bigPicHolder = null;
        BigVideoHolder videoHolder = null;
        LeftPicCommentHolder commentHolder = null;
        LeftVideoHolder leftVideoHolder = null;
        LeftOneRightTwoHolder leftOneRightTwoHolder = null;
        LeftTwoRightOneHolder leftTwoRightOneHolder = null;

        int type = getItemViewType(position);
        InfoBean info = items.get(position);
        String title = info.getInfotitle();
        String digest = info.getTitleSubtext();
        // A null or empty time becomes "" so it can be set as text directly.
        String time = !StringUtils.isEmpty(info.getTime()) ? info.getTime() : "";
        // Always empty here, so the title-time row hides its source view.
        String msdate = "";//msdate
        String infoType = info.getInfoType();//信息类型
        String poitype = info.getPoitype();//地图类型
        // May hold up to three URLs separated by commas; only the first three are used.
        String imageUrl = info.getImageurl();
        String imageUrl1 = "";
        String imageUrl2 = "";
        String imageUrl3 = "";
        String imageUrlBig="";
        // Example: "a_middle.jpg,b.jpg" gives imageUrl1 "a_middle.jpg", imageUrl2 "b.jpg",
        // imageUrl3 "" and imageUrlBig "a_big.jpg". "a_middle.jpg," splits into one element
        // because split drops trailing empty strings, so only imageUrl1 is set.
        if (imageUrl != null && !"".equals(imageUrl)) {
            if (imageUrl.contains(",")) {
                String[] imgs = imageUrl.split(",");
                // The big-picture and video-cover rows use the "_big" variant of the first URL.
                imageUrlBig=imgs[0].replaceAll("_middle", "_big");
                if (imgs.length != 1) {
                    if (imgs.length == 2) {
                        imageUrl1 = imgs[0];
                        imageUrl2 = imgs[1];
                        imageUrl3 = "";
                    } else {
                        imageUrl1 = imgs[0];
                        imageUrl2 = imgs[1];
                        imageUrl3 = imgs[2];
                    }

                } else {
                    imageUrl1 = imgs[0];
                }
            } else {
                // A single URL without commas fills only imageUrl1; the other two stay "".
                imageUrl1 = imageUrl;
                imageUrlBig=imageUrl1.replaceAll("_middle", "_big");
            }
        }
        boolean isRead = info.isRead();//是否阅读
        String author = info.getSource();//来源
        int commentNum = info.getCommentcount();//评论数量
        String url = info.getUrl();
        //根据不同的item类型加载不同的convertView布局文件
        switch (type) {
            case 0:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle,
                            parent, false);
                    onlyTitleHolder = new OnlyTitleHolder();
                    onlyTitleHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    convertView.setTag(onlyTitleHolder);
                } else {
                    convertView = contentView;
                    onlyTitleHolder = (OnlyTitleHolder) convertView.getTag();
                }

                onlyTitleHolder.titleView.setText(info.getInfotitle());
                // Read items get a different title colour; both branches set it so a recycled row
                // doesn't keep the last item's colour.
                if (isRead) {
                    onlyTitleHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    onlyTitleHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case 1:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime,
                            parent, false);
                    titleTimeHolder = new TitleTimeHolder();
                    titleTimeHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    titleTimeHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    titleTimeHolder.sourceView = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    convertView.setTag(titleTimeHolder);
                } else {
                    convertView = contentView;
                    titleTimeHolder = (TitleTimeHolder) convertView.getTag();
                }

                //显示发布时间或显示类型小图标
                bindTypeIcon(infoType, poitype, time, titleTimeHolder.timeView);
                titleTimeHolder.titleView.setText(title);
                // msdate is always "" here, so the source view is hidden and its text cleared.
                titleTimeHolder.sourceView.setVisibility(StringUtils.isEmpty(msdate) ? View.GONE : View.VISIBLE);
                titleTimeHolder.sourceView.setText(msdate);
                if (isRead) {
                    titleTimeHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    titleTimeHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case 2:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic,
                            parent, false);
                    noPicHolder = new NoPicHolder();
                    noPicHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    noPicHolder.contentView = (TextView) convertView.findViewById(R.id.infolist_item_content);
                    noPicHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    convertView.setTag(noPicHolder);
                } else {
                    convertView = contentView;
                    noPicHolder = (NoPicHolder) convertView.getTag();
                }

                //显示发布时间或显示类型小图标
                bindTypeIcon(infoType, poitype, time, noPicHolder.timeView);
                // Titles longer than 25 chars are cut to the first 25 plus an ellipsis, so the
                // shown text is at most 26 chars.
                if (title.length() > 25) {
                    title = title.subSequence(0, 25) + "…";
                    noPicHolder.titleView.setText(title);
                } else {
                    noPicHolder.titleView.setText(title);
                }
                noPicHolder.contentView.setText(digest);
                if (isRead) {
                    noPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    noPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case 3:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic,
                            parent, false);
                    leftPicHolder = new LeftPicHolder();
                    leftPicHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    leftPicHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    leftPicHolder.sourceView = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    leftPicHolder.imageView = (ImageView) convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(leftPicHolder);
                } else {
                    convertView = contentView;
                    leftPicHolder = (LeftPicHolder) convertView.getTag();
                }

                //显示发布时间或显示类型小图标
                bindTypeIcon(infoType, poitype, time, leftPicHolder.timeView);
                leftPicHolder.titleView.setText(title);
                // Cleared because this layout's source view is not used for this type but may hold
                // text from a recycled row.
                leftPicHolder.sourceView.setText("");
                if (isRead) {
                    leftPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage(leftPicHolder.imageView, imageUrl1);
                break;
            case 4:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic,
                            parent, false);
                    rightPicHolder = new RightPicHolder();
                    rightPicHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    rightPicHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    rightPicHolder.sourceView = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    rightPicHolder.imageView = (ImageView) convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(rightPicHolder);
                } else {
                    convertView = contentView;
                    rightPicHolder = (RightPicHolder) convertView.getTag();
                }

                //显示发布时间或显示类型小图标
                bindTypeIcon(infoType, poitype, time, rightPicHolder.timeView);
                rightPicHolder.titleView.setText(title);
                rightPicHolder.sourceView.setText("");
                if (isRead) {
                    rightPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    rightPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage(rightPicHolder.imageView, imageUrl1);
                break;
            case 5:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic,
                            parent, false);
                    threePicHolder = new ThreePicHolder();
                    threePicHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    threePicHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
                    threePicHolder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
                    threePicHolder.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
                    threePicHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    threePicHolder.sourceView = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    convertView.setTag(threePicHolder);
                } else {
                    convertView = contentView;
                    threePicHolder = (ThreePicHolder) convertView.getTag();
                }

                //显示发布时间或显示类型小图标
                bindTypeIcon(infoType, poitype, time, threePicHolder.timeView);
                threePicHolder.titleView.setText(title);
                if (isRead) {
                    threePicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    threePicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                threePicHolder.sourceView.setText("");
                // Integer maths left to right: with a 1080-pixel screen and dp2px(44) returning
                // 132, (1080 - 132) / 3 = 316, * 2 = 632, / 3 = 210 pixels high for each of the
                // three images.
                int height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44)) / 3 * 2 / 3;
                // Width MATCH_PARENT lets the layout share the row width; only the height is
                // forced.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        height);
                threePicHolder.imageView1.setLayoutParams(params);
                threePicHolder.imageView2.setLayoutParams(params);
                threePicHolder.imageView3.setLayoutParams(params);
                loadImage(threePicHolder.imageView1, imageUrl1);
                loadImage(threePicHolder.imageView2, imageUrl2);
                loadImage(threePicHolder.imageView3, imageUrl3);
                break;
            case 6:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic,
                            parent, false);
                    bigPicHolder = new BigPicHolder();
                    bigPicHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    bigPicHolder.imageView = (ImageView) convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(bigPicHolder);
                } else {
                    convertView = contentView;
                    bigPicHolder = (BigPicHolder) convertView.getTag();
                }

                bigPicHolder.titleView.setText(title);
                if (isRead) {
                    bigPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    bigPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                // The image spans the screen width at half that height, e.g. 1080 by 540 pixels.
                int screenWidth = ScreenUtils.getScreenWidth();
                int imageHeight = screenWidth / 2;
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth, imageHeight);
                bigPicHolder.imageView.setLayoutParams(params2);
                // Uses the "_big" URL and the 2:1 placeholder rather than the smaller list images.
                loadThumbnail(bigPicHolder.imageView, imageUrlBig);
                break;
            case 7:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo,
                            parent, false);
                    leftOneRightTwoHolder = new LeftOneRightTwoHolder();
                    leftOneRightTwoHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    leftOneRightTwoHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    leftOneRightTwoHolder.bigImageView = (ImageView) convertView.findViewById(R.id.bigimage);
                    leftOneRightTwoHolder.smallImage1 = (ImageView) convertView.findViewById(R.id.small1);
                    leftOneRightTwoHolder.smallImage2 = (ImageView) convertView.findViewById(R.id.small2);
                    convertView.setTag(leftOneRightTwoHolder);
                } else {
                    convertView = contentView;
                    leftOneRightTwoHolder = (LeftOneRightTwoHolder) convertView.getTag();
                }

                leftOneRightTwoHolder.titleView.setText(title);
                if (isRead) {
                    leftOneRightTwoHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftOneRightTwoHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                leftOneRightTwoHolder.timeView.setText(time);
                // With a 1080-pixel screen and dp2px giving 102 for 34 and 30 for 10: targetWidth
                // = 978 * 2 / 3 = 652, targetHeight = 652 * 2 / 3 = 434, each small image is 326
                // wide and (434 - 30) / 2 = 202 high.
                int screen = ScreenUtils.getScreenWidth();
                int targetWidth = (screen - DensityUtils.dp2px(34)) * 2 / 3;
                int targetHeight = targetWidth * 2 / 3;
                int twoimgHeight = (targetHeight - DensityUtils.dp2px(10)) / 2;
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(targetWidth, targetHeight);
                LinearLayout.LayoutParams sparams = new LinearLayout.LayoutParams(targetWidth / 2, twoimgHeight);
                leftOneRightTwoHolder.bigImageView.setLayoutParams(params1);
                leftOneRightTwoHolder.smallImage1.setLayoutParams(sparams);
                leftOneRightTwoHolder.smallImage2.setLayoutParams(sparams);
                // The first URL goes in the big image and the next two in the small ones; missing
                // URLs are passed as "".
                loadImage(leftOneRightTwoHolder.bigImageView, imageUrl1);
                loadImage(leftOneRightTwoHolder.smallImage1, imageUrl2);
                loadImage(leftOneRightTwoHolder.smallImage2, imageUrl3);
                break;
            case 8:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone,
                            parent, false);
                    leftTwoRightOneHolder = new LeftTwoRightOneHolder();
                    leftTwoRightOneHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    leftTwoRightOneHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    leftTwoRightOneHolder.smallImage1 = (ImageView) convertView.findViewById(R.id.small1);
                    leftTwoRightOneHolder.smallImage2 = (ImageView) convertView.findViewById(R.id.small2);
                    leftTwoRightOneHolder.bigImageView = (ImageView) convertView.findViewById(R.id.bigimage);
                    convertView.setTag(leftTwoRightOneHolder);
                } else {
                    convertView = contentView;
                    leftTwoRightOneHolder = (LeftTwoRightOneHolder) convertView.getTag();
                }

                leftTwoRightOneHolder.titleView.setText(title);
                if (isRead) {
                    leftTwoRightOneHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftTwoRightOneHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }

                leftTwoRightOneHolder.timeView.setText(time);
                // Same sizes as the one-left, two-right row above; only the placement in the
                // layout differs.
                int screen1 = ScreenUtils.getScreenWidth();
                int targetWidth1 = (screen1 - DensityUtils.dp2px(34)) * 2 / 3;
                int targetHeight1 = targetWidth1 * 2 / 3;
                int twoimgHeight1 = (targetHeight1 - DensityUtils.dp2px(10)) / 2;
                LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(targetWidth1, targetHeight1);
                LinearLayout.LayoutParams sparams2 = new LinearLayout.LayoutParams(targetWidth1 / 2, twoimgHeight1);
                leftTwoRightOneHolder.bigImageView.setLayoutParams(params12);
                leftTwoRightOneHolder.smallImage1.setLayoutParams(sparams2);
                leftTwoRightOneHolder.smallImage2.setLayoutParams(sparams2);
                loadImage(leftTwoRightOneHolder.bigImageView, imageUrl1);
                loadImage(leftTwoRightOneHolder.smallImage1, imageUrl2);
                loadImage(leftTwoRightOneHolder.smallImage2, imageUrl3);
                break;
            case 9:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic,
                            parent, false);
                    // Uses the left-picture layout but its own holder class, since it is a
                    // separate view type.
                    commentHolder = new LeftPicCommentHolder();
                    commentHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    commentHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    commentHolder.sourceView = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    commentHolder.imageView = (ImageView) convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(commentHolder);
                } else {
                    convertView = contentView;
                    commentHolder = (LeftPicCommentHolder) convertView.getTag();
                }

                //显示发布时间或显示类型小图标
                bindTypeIcon(infoType, poitype, time, commentHolder.timeView);
                commentHolder.titleView.setText(title);
                // The source view shows the count followed by "评" when there are comments, e.g. 12
                // gives "12评"; otherwise it is cleared.
                if (commentNum > 0) {
                    commentHolder.sourceView.setText(commentNum + "评");
                } else {
                    commentHolder.sourceView.setText("");
                }
                if (isRead) {
                    commentHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    commentHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage(commentHolder.imageView, imageUrl1);
                break;
            case 10:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent, false);
                    videoHolder = new BigVideoHolder();
                    videoHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    videoHolder.videoView = (JZVideoPlayerStandard) convertView.findViewById(R.id.infolist_item_video);
                    convertView.setTag(videoHolder);
                } else {
                    convertView = contentView;
                    videoHolder = (BigVideoHolder) convertView.getTag();
                }

                videoHolder.titleView.setText(title);
                //显示视频
                cn.jzvd.JZVideoPlayer.FULLSCREEN_ORIENTATION = 6;
                // Re-binds the player to this item's URL every time, since the view may have been
                // recycled from another video row.
                videoHolder.videoView.setUp(url, 1, "");
                //显示封面图片
                videoHolder.videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Unlike loadThumbnail's own flow-saving branch, no image at all is set on the
                // cover in flow-saving mode.
                if (!saveFlowOpen) {
                    loadThumbnail(videoHolder.videoView.thumbImageView, imageUrlBig);
                }
                break;
            case 11:
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo,
                            parent, false);
                    leftVideoHolder = new LeftVideoHolder();
                    leftVideoHolder.titleView = (TextView) convertView.findViewById(R.id.infolist_item_title);
                    leftVideoHolder.timeView = (TextView) convertView.findViewById(R.id.infolist_item_time);
                    leftVideoHolder.sourceView = (TextView) convertView.findViewById(R.id.infolist_item_source);
                    leftVideoHolder.imageView = (ImageView) convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(leftVideoHolder);
                } else {
                    convertView = contentView;
                    leftVideoHolder = (LeftVideoHolder) convertView.getTag();
                }

                //显示发布时间或显示类型小图标
                bindTypeIcon(infoType, poitype, time, leftVideoHolder.timeView);
                leftVideoHolder.titleView.setText(title);
                leftVideoHolder.sourceView.setText("");
                if (isRead) {
                    leftVideoHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftVideoHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage(leftVideoHolder.imageView, imageUrl1);
                break;
            case 12:
                // Inflated fresh every time, so the tag's visibility and colour always start from
                // the layout's defaults.
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_tag, parent, false);
                TextView list_title = (TextView) ViewFinder.find(convertView, R.id.infolist_item_title);
                TextView list_time = (TextView) ViewFinder.find(convertView, R.id.infolist_item_time);
                TextView list_tag = (TextView) ViewFinder.find(convertView, R.id.item_tag);
                ImageView list_image = (ImageView) ViewFinder.find(convertView, R.id.infolist_item_image);

                list_title.setText(title);
                list_time.setText(time);
                String tagcolor = info.getTagcolor();
                String tagname = info.getTagname();
                loadImage(list_image, imageUrl1);
                // A null or empty tag name hides the tag view; otherwise it is shown and coloured
                // from the item.
                if (tagname == null || tagname.equals("")) {
                    list_tag.setVisibility(View.GONE);
                } else {
                    list_tag.setVisibility(View.VISIBLE);
                    list_tag.setText(tagname);
                    // tagcolor is a string Color.parseColor accepts, such as "#RRGGBB".
                    try {
                        list_tag.setTextColor(Color.parseColor(tagcolor));
                    } catch (RuntimeException e) {
                        // Missing or bad: the tag keeps the colour its view has (the layout's on a new row).
                    }
                }
                break;
            case 13:
                final String audiourl = info.getAudiourl();
                // Inflated fresh each time, so the progress timer must be re-pointed at this new
                // duration text when the row is the one playing.
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent, false);
                TextView list_title1 = (TextView) ViewFinder.find(convertView, R.id.infolist_item_title);
                TextView list_time1 = (TextView) ViewFinder.find(convertView, R.id.infolist_item_time);
                ImageView list_image1 = (ImageView) ViewFinder.find(convertView, R.id.infolist_item_image);

                RelativeLayout rl_iv_audio = (RelativeLayout) ViewFinder.find(convertView, R.id.rl_iv_audio);
                final ImageView iv_audio = (ImageView) ViewFinder.find(convertView, R.id.iv_audio);
                String audioTime = info.getAudiotime();
                final TextView audio_longTime = (TextView) ViewFinder.find(convertView, R.id.audio_longtime);
                audio_longTime.setText(audioTime);

                // The click handler is given this adapter, the audio URL, the row position and
                // this row's icon and duration views.
                rl_iv_audio.setOnClickListener(new AudioClickListener(this, audiourl, position, iv_audio, audio_longTime));

                //处理播放时进度的显示
                if (info.isVideoShow) {
                    // stopTimers comes first because startProgressUpdates makes a task only when
                    // none exists; without it, the old task would keep writing to the discarded
                    // view.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        iv_audio.setImageResource(R.drawable.audio_state_stop);
                        stopTimers();
                        startProgressUpdates(audio_longTime);
                    } else {
                        iv_audio.setImageResource(R.drawable.audio_state_initial);
                        // Paused or not yet running: show the saved position against the total,
                        // e.g. "01:05/03:20".
                        audio_longTime.setText(formatDuration(currentPosition, duration));
                        stopTimers();
                    }
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_playing);
                }

                list_title1.setText(title);
                list_time1.setText(time);
                loadImage(list_image1, imageUrl1);
                break;
            case 14:
                // Reuses the recycled header view directly; it has no holder, so the two texts are
                // looked up on every bind.
                if (contentView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more,
                            parent, false);
                } else {
                    convertView = contentView;
                }
                TextView classTitle = (TextView) convertView.findViewById(R.id.class_title);
                TextView classMore = (TextView) convertView.findViewById(R.id.class_more);
                classTitle.setText(info.getResName());
                // The lambda captures this row's item, so each header reports its own resource id.
                classMore.setOnClickListener(v -> {
                    // Taps too close together, or with no listener set, are dropped.
                    if (ClickUtils.isFastDoubleClick() || listener == null) return;
                    listener.onItemClick(info.getResourceId());
                });
                break;
        }
        return convertView;
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Uses the position itself as the id, so ids are not stable across list changes.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Keeps the caller's list object itself; later addItems calls append into it and getItems
     * hands it back.
     */
    public void setItems(List<InfoBean> infos) {
        items = infos;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws; the list must accept addAll.
     */
    public void addItems(List<InfoBean> infos) {
        this.items.addAll(infos);
        notifyDataSetChanged();
    }

    public List<InfoBean> getItems() {
        return items;
    }

    /**
     * View holders: each caches one layout's child views in the row's tag so rebinding a recycled
     * row skips the lookups.
     */
    private static class OnlyTitleHolder {
        private TextView titleView = null;
    }

    private static class TitleTimeHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
    }

    private static class LeftPicHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
    }

    private static class RightPicHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
    }

    private static class NoPicHolder {
        private TextView titleView = null;
        private TextView contentView = null;
        private TextView timeView = null;
    }

    private static class ThreePicHolder {
        private TextView titleView = null;
        private ImageView imageView1 = null;
        private ImageView imageView2 = null;
        private ImageView imageView3 = null;
        private TextView timeView = null;
        private TextView sourceView = null;
    }

    private static class BigPicHolder {
        private TextView titleView = null;
        private ImageView imageView = null;
    }

    private static class LeftOneRightTwoHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private ImageView bigImageView = null;
        private ImageView smallImage1 = null;
        private ImageView smallImage2 = null;
    }

    private static class LeftTwoRightOneHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private ImageView smallImage1 = null;
        private ImageView smallImage2 = null;
        private ImageView bigImageView = null;
    }

    private static class LeftPicCommentHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
    }

    private static class BigVideoHolder {
        private TextView titleView = null;
        private JZVideoPlayerStandard videoView = null;
    }

    private static class LeftVideoHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
    }

    /**
     * 加载列表小图片
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        // In flow-saving mode only the placeholder is set, which also replaces any image left on a
        // recycled view.
        if (!saveFlowOpen) {
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.setImageView(imageView);
            options.setUrl(imageUrl);
            options.setPlaceholder(R.drawable.general_default_imagebg3_2);
            options.setErrorImage(R.drawable.general_default_imagebg3_2);
            options.show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * 视频缩略图
     */
    private void loadThumbnail(ImageView imageView, String imageUrl) {
        if (!saveFlowOpen) {
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.setImageView(imageView);
            options.setUrl(imageUrl);
            options.setPlaceholder(R.drawable.general_default_imagebg2_1);
            options.setErrorImage(R.drawable.general_default_imagebg2_1);
            options.show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * 显示类型小图标
     */
    private void bindTypeIcon(String infoType, String poitype, String time, TextView timeView) {
        if ("5".equals(infoType)) {
            timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
            timeView.setText("");
        } else if ("6".equals(infoType)) {
            timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
            timeView.setText("");
        } else if ("7".equals(infoType)) {
            if ("3".equals(poitype)) {
                timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
                timeView.setText("");
            } else {
                timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
                timeView.setText("");
            }
        } else if ("8".equals(infoType) || "9".equals(infoType)) {
            timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
            timeView.setText("");
        } else {
            // Clears any icon from a recycled view before showing the time text.
            timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            timeView.setText(time);
        }

    }

    /**
     * Entry point for audio rows: needs a network connection and a non-empty URL, otherwise only a
     * toast is shown; the view argument is not read.
     */
    public void playAudio(final String audiourl, final int position, final ImageView iv_tag, final TextView tv_tag, View v) {
        if (NetworkUtils.isConnected()) {
            if (StringUtils.isEmpty(audiourl)) {
                ToastUtils.show("音频文件不存在");
            } else {
                startAudioPlayback(audiourl, position, iv_tag, tv_tag);
            }
        } else {
            ToastUtils.show("当前网络不给力");
        }
    }

    /**
     * Three paths: no player yet builds one; a different row or the idle state (0) replaces the
     * player; the same row toggles pause and resume. playingPosition and playerOwner are updated
     * only after a path completes without the early return.
     */
    private void startAudioPlayback(String audiourl, final int position, final ImageView iv_tag, final TextView tv_tag) {
        Uri uri = Uri.parse(audiourl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                // Setting the source can fail; the half-built player is then released and cleared
                // so the next tap starts over.
                mediaPlayer.setDataSource(activity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            // Prepares in the background; playback starts only in the prepared callback.
            mediaPlayer.prepareAsync();
            // First-player path: updates the tapped row's icon and progress text directly instead
            // of redrawing the list.
            mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
                mediaPlayer.start();
                // getDuration is in milliseconds; integer division keeps whole seconds, so a
                // 125400 ms clip gives 125.
                duration = mediaPlayer.getDuration() / 1000;
                playState = 1;
                currentPosition = 0;
                //播放时设置参数
                startProgressUpdates(tv_tag);
                iv_tag.setImageResource(R.drawable.audio_state_stop);
                // Guards against the list having shrunk while the player was preparing.
                if (position < items.size()) {
                    items.get(position).isVideoShow = true;
                }

            });
            // On any playback error the player is reset, every row loses its active flag and the
            // list is redrawn with plain icons.
            mediaPlayer.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
                //解决播放异常
                mediaPlayer.reset();
                playState = 0;
                for (InfoBean info : items) {
                    info.isVideoShow = false;
                }
                currentPosition = 0;
                notifyDataSetChanged();
                ToastUtils.show("音频播放失败");

                // Returning false reports the error as not handled to MediaPlayer.
                return false;
            });
        } else {
            // When a different row is tapped, or the player is idle after an error or completion,
            // a playing player is stopped, the old player is released and its progress timer
            // halted before a new player is built for the new URL.
            if (position != playingPosition || playState == 0) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();//停止
                }
                mediaPlayer.release();//释放
                // The timer still points at the old row's text, so it is stopped before the new
                // player starts.
                stopTimers();
                mediaPlayer = new MediaPlayer();
                playState = 0;
                try {
                    mediaPlayer.setDataSource(activity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On this failure the new, unprepared player is kept and playingPosition and
                    // playerOwner stay as they were; playState is already 0, so the next tap
                    // builds another player.
                    return;
                }
                mediaPlayer.prepareAsync();
                // Replacement path: instead of touching views, it moves the active flag to the
                // tapped row and redraws, so the audio row's bind shows the stop icon and restarts
                // the timer on its own view.
                mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
                    mediaPlayer.start();
                    duration = mediaPlayer.getDuration() / 1000;
                    playState = 1;
                    for (InfoBean info : items) {
                        info.isVideoShow = false;
                    }

                    if (position < items.size()) {
                        items.get(position).isVideoShow = true;
                    }

                    currentPosition = 0;
                    //播放时设置参数
                    notifyDataSetChanged();
                });
                mediaPlayer.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
                    //解决播放异常
                    mediaPlayer.reset();
                    playState = 0;
                    for (InfoBean info : items) {
                        info.isVideoShow = false;
                    }

                    currentPosition = 0;
                    notifyDataSetChanged();

                    return false;
                });

            } else {
                // The same row toggles between playing (1) and paused (2). State 0, after an
                // error or completion, is handled above by building a new player.
                if (playState == 1) {
                    // Pausing stops the timer, so the text freezes at the last second written.
                    mediaPlayer.pause();
                    playState = 2;
                    iv_tag.setImageResource(R.drawable.audio_state_initial);
                    stopTimers();
                } else {
                    mediaPlayer.start();
                    playState = 1;
                    iv_tag.setImageResource(R.drawable.audio_state_stop);
                    startProgressUpdates(tv_tag);
                }
            }
        }
        // Recorded after every path that is not cut short by an early return, so the next tap on
        // this row toggles instead of rebuilding.
        playingPosition = position;
        // Makes this adapter responsible for releasing the static player in release().
        playerOwner = this;
    }

    /**
     * Called when the list's screen is destroyed: stops this adapter's progress timer and, when
     * this adapter started the shared player, releases the player so its audio stops with it.
     */
    public void release() {
        stopTimers();
        if (playerOwner == this) {
            // Clearing the static reference makes the next startAudioPlayback, from any adapter,
            // build a new player.
            mediaPlayer.release();
            mediaPlayer = null;
            playerOwner = null;
        }
    }


    /**
     * Formats two second counts as "mm:ss/mm:ss", padding single digits with one zero: 65 and 3725
     * give "01:05/62:05". Minutes are not capped, so 6000 seconds shows as "100:00".
     */
    private String formatDuration(int position, int duration) {
        String current, total;

        String curMinutes = String.valueOf(position / 60);
        if (curMinutes.length() == 1) {
            curMinutes = "0" + curMinutes;
        }
        String curSeconds = String.valueOf(position % 60);
        if (curSeconds.length() == 1) {
            curSeconds = "0" + curSeconds;
        }
        current = curMinutes + ":" + curSeconds;

        String totaMinutes = String.valueOf(duration / 60);
        if (totaMinutes.length() == 1) {
            totaMinutes = "0" + totaMinutes;
        }
        String totaSeconds = String.valueOf(duration % 60);
        if (totaSeconds.length() == 1) {
            totaSeconds = "0" + totaSeconds;
        }
        total = totaMinutes + ":" + totaSeconds;
        return current + "/" + total;
    }

    /**
     * Starts a once-per-second update of the given text view, first run at once. It does nothing
     * if a task already exists, so callers stop the old timer first to switch views.
     */
    public void startProgressUpdates(final TextView tv_tag) {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {

            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs on its own thread; the update is posted to the UI thread because
                    // it touches views and the list.
                    activity.runOnUiThread(() -> {
                        if (mediaPlayer != null) {
                            // Milliseconds to whole seconds, matching duration.
                            currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                        }
                        String time = formatDuration(currentPosition, duration);

                        // Both values are whole seconds. Once the position reaches the duration,
                        // every row is marked as not playing, the timer stops, the position resets
                        // to 0 and the list is redrawn.
                        if (currentPosition < duration) {
                            tv_tag.setText(time);
                        } else {
                            for (InfoBean info : items) {
                                info.isVideoShow = false;
                            }
                            // Idle state, so the next tap on any row, including this one, builds a
                            // new player.
                            playState = 0;

                            stopTimers();
                            currentPosition = 0;
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            progressTimer.schedule(progressTask, 0, 1000);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are nulled and startProgressUpdates
     * creates fresh ones next time.
     */
    private void stopTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Callback for a column header's "more" tap; it receives that item's resource id.
     */
    public interface ColumnClickListener {
        void onItemClick(String columnId);
    }
}
