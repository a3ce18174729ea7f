/*
 * Opens an article URL in a webview screen that extends WebviewCountActivity, with a floating
 * button that opens another webview page and sharing through OnekeyShare. launch packs the
 * InfoBean, its URL and its title into the intent and leaves the share extras blank. init reads
 * the InfoBean back, wires both buttons with fast-click guards and writes a default share image to
 * the pictures directory. share builds the share card from that InfoBean.
 */
package com.eldero.android.product.component.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;

public class ArticleWebviewActivity extends WebviewCountActivity {
    private PhotoPresenter presenter;
    private String shareImgPath;
    private InfoBean infoEntity;
    private AttachSideButton attachSideButton;

    /**
     * The InfoBean travels as the INFO_ENTITY parcelable extra, which init reads back. The other
     * string and flag extras are set blank or false.
     */
    public static void launch(Context context, InfoBean infoEntity) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoEntity);
        intent.setClass(context, ArticleWebviewActivity.class);
        intent.putExtra("URL", infoEntity.getUrl());
        intent.putExtra("TITLE", infoEntity.getInfotitle());
        intent.putExtra("ISGOBACK", "");
        intent.putExtra("TOP_TYOE", "");
        intent.putExtra("HAS_SHARE", false);
        intent.putExtra("SHARE_TITLE", "");
        intent.putExtra("SHARE_TEXT", "");
        intent.putExtra("SHARE_URL", "");
        intent.putExtra("IMAGE_PATH", "");
        intent.putExtra("IMAGE_URL", "");
        context.startActivity(intent);
    }

    @Override
    public void init() {
        super.init();
        presenter = new PhotoPresenter();
        // Without an intent, infoEntity stays null.
        if (getIntent() != null) {
            infoEntity = getIntent().getParcelableExtra("INFO_ENTITY");
        }
        ImageView shareButton = findViewById(R.id.top_share_iv);
        attachSideButton = findViewById(R.id.asBtn_debug);
        attachSideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps within the fast-click window are ignored.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                SmartLuWebviewActivity.start(ArticleWebviewActivity.this,
                        "https://robot.example/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID", "");
            }
        });
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            share();
        });
        prepareShareImage();
    }

    /**
     * Creates share/default.png from the app logo only when it is missing, so later launches reuse
     * the file. Any failure is printed and swallowed.
     */
    private void prepareShareImage() {
        try {
            shareImgPath = FileUtils.getPublicDirectoryPath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                BitmapUtils.saveBitmapToPath(bitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void share() {
        String mUrl = infoEntity.getUrl();
        String mTitle = infoEntity.getInfotitle();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(mTitle);
        oks.setTitleUrl(mUrl);
        oks.setText(mTitle + mUrl);
        // When image URLs are present, only the first comma-separated one is used. For
        // "a.jpg,b.jpg", sharePicture gets "a.jpg" and the image path becomes share/ plus the info
        // id plus .png. Otherwise the default logo file is shared.
        if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
            String[] imgUrl = infoEntity.getImageurl().split(",");
            presenter.sharePicture(infoEntity.getInfoId(), imgUrl[0]);
            oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
        } else {
            oks.setImagePath(shareImgPath + "default.png");
        }
        // The remote image URL is set whenever imageurl is non-null, whichever local path was
        // chosen above.
        if (infoEntity.getImageurl() != null) {
            oks.setImageUrl(infoEntity.getImageurl().split(",")[0]);
        }
        oks.setUrl(mUrl);
        oks.setSilent(false);
        oks.show(ArticleWebviewActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_webview;
    }
}
