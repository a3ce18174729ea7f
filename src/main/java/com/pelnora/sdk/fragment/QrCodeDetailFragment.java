/*
 * Renders one card's code from the fragment arguments. onViewCreated only binds views;
 * onActivityCreated, which runs later, reads the arguments and fills them. Type 1 draws a QR image
 * generated from content, and type 2 shows a bitmap decoded from the Base64 text in the second
 * comma-separated part of content. When pureNumbers is non-blank, a barcode and the number in up
 * to four groups appear under a show/hide toggle. The toggle state is kept per card type name in
 * the CardTypeNameForFullCodeCache singleton, so it outlives this fragment, and the refresh
 * control only posts a RefreshQrBean on the default EventBus.
 */
package com.pelnora.sdk.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.RefreshQrBean;
import com.pelnora.sdk.config.CardTypeNameForFullCodeCache;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.QRCodeUtils;
import com.pelnora.sdk.widget.BaseSubscriber;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 暗码展示界面
 */
public class QrCodeDetailFragment extends Fragment {


    /**
     * 1 means a generated QR image and 2 a decoded Base64 image; any other value skips both
     * branches and leaves mIvCode as laid out.
     */
    private int mType;
    private boolean mIsshengWai;

    private Subscription mSubscribe;

    private String mContent;
    private String mTypeName;
    /**
     * Digits for the barcode and the grouped number; when null or blank, both are hidden and no
     * toggle listener is installed.
     */
    private String mPureNumbers;
    private ImageView mIvCode;
    private ImageView mIvBarCode;
    private IndeterminateLoadingView mLoadingView;
    private TextView mTvCardName;
    private RelativeLayout mRlRefresh;
    private TextView mTvCodeNumber1;
    private TextView mTvCodeNumber2;
    private TextView mTvCodeNumber3;
    private TextView mTvCodeNumber4;
    private RelativeLayout mRlCodeNum;
    private TextView mTvCodeNumShowOrHide;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here; absent keys yield null, 0 or false.
        mContent = getArguments().getString("content");
        mType = getArguments().getInt("type");
        mTypeName = getArguments().getString("typeName");
        mIsshengWai = getArguments().getBoolean("type_sheng_wai");
        mPureNumbers = getArguments().getString("pureNumbers");
        LogUtil.i("fddfsdf", mContent);
        // mRlRefresh is itself the qrcode_refresh view, and View.findViewById returns the view
        // itself when its own id matches, so the listener lands on mRlRefresh.
        mRlRefresh.findViewById(R.id.qrcode_refresh).setOnClickListener(view -> {
            RefreshQrBean bean = new RefreshQrBean();
            bean.isShengWai = mIsshengWai;
            // Only the flag travels with the event; handling it is left to subscribers outside
            // this class.
            EventBus.getDefault().post(bean);

        });
        // The number row starts hidden; only update, on the type 1 path with non-blank digits,
        // shows it again.
        mRlCodeNum.setVisibility(View.GONE);
        if (mPureNumbers != null && mPureNumbers.trim().length() > 0) {


            mTvCodeNumShowOrHide.setOnClickListener(v -> {
                setCodeNumberShowOrHideByOperMode(true);
            });
        }

        mTvCardName.setText(mTypeName);
        if (mType == 1) {
            mIvCode.setVisibility(View.VISIBLE);
            // Passing false takes the restore path, so the first render shows the cached state
            // instead of flipping it.
            update(false);

        } else if (mType == 2) {
            mIvCode.setVisibility(View.VISIBLE);
            // Flag 0 is Base64.DEFAULT. For content "prefix,payload" only "payload" is decoded,
            // and content without a comma throws ArrayIndexOutOfBoundsException.
            byte[] decode = Base64.decode(mContent.split(",")[1], 0);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mIvCode.setImageBitmap(bitmap1);
            Animation updateLabelAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha);
            mIvCode.setAnimation(updateLabelAnimation);

            mIvCode.setAnimation(updateLabelAnimation);

        }

        LogUtil.i("sfafds", mType + "----" + mContent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qrcode_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvCode = view.findViewById(R.id.qrcode_image_view);
        mIvBarCode = view.findViewById(R.id.qrcode_bar_image_view);
        mLoadingView = view.findViewById(R.id.loading);
        mTvCardName = view.findViewById(R.id.tv_card_name);
        mRlRefresh = view.findViewById(R.id.qrcode_refresh);
        mTvCodeNumber1 = view.findViewById(R.id.tv_code_number1);
        mTvCodeNumber2 = view.findViewById(R.id.tv_code_number2);
        mTvCodeNumber3 = view.findViewById(R.id.tv_code_number3);
        mTvCodeNumber4 = view.findViewById(R.id.tv_code_number4);
        mRlCodeNum = view.findViewById(R.id.rl_code_num);
        mTvCodeNumShowOrHide = view.findViewById(R.id.tv_code_number_show_hide);

    }

    // 保留前三位，其余用星号代替
    private String replaceWithStar(String content, int count) {
        // Example: " 12345678 " trims to "12345678" and becomes "123 * * * * * * * *". Null comes
        // back as null, and a trimmed value of three characters or fewer is returned whole.
        if (content == null) {
            return content;
        }
        String trimmed = content.trim();
        int length = trimmed.length();
        if (length <= 3) {
            return trimmed;
        }
        return new StringBuffer(length).append(trimmed.substring(0, 3)).append(" * * * * * * * *").toString();
    }

    /**
     * A click inverts the cached flag, renders it and stores it; otherwise the cached flag is
     * rendered as it is. The button text always names the opposite action: 查看 while the number is
     * hidden, 隐藏 while it is shown.
     */
    private void setCodeNumberShowOrHideByOperMode(boolean isClickOperation) {
        boolean currentShowCodeNumberByCardName = CardTypeNameForFullCodeCache.instance().getCurrentShowCodeNumberByCardName(mTypeName);
        if (isClickOperation) {
            if (currentShowCodeNumberByCardName) { // 之前是显示的,用户要求隐藏
                setCodeNumerShowOrHide(false);
                mTvCodeNumShowOrHide.setText("查看");
                CardTypeNameForFullCodeCache.instance().setCurrentShowCodeNumberByCardName(mTypeName, false);
            } else { // 之前是隐藏的,用户要求显示.
                setCodeNumerShowOrHide(true);
                mTvCodeNumShowOrHide.setText("隐藏");
                CardTypeNameForFullCodeCache.instance().setCurrentShowCodeNumberByCardName(mTypeName, true);
            }
        } else {
            if (currentShowCodeNumberByCardName) { // 之前是显示的,继续显示
                setCodeNumerShowOrHide(true);//显示数字
                mTvCodeNumShowOrHide.setText("隐藏");
            } else { // 之前是隐藏的,继续隐藏.
                setCodeNumerShowOrHide(false);
                mTvCodeNumShowOrHide.setText("查看");
            }
        }
    }

    /**
     * Shown mode fills the four views with four-digit groups. For example, the 14 digits
     * 12345678901234 give 1234, 5678, 9012 and 34. Up to four digits go into the first view alone,
     * and beyond 16 digits the fourth view takes everything from index 12 on.
     */
    private void setCodeNumerShowOrHide(boolean isShowNumber) {
        if (isShowNumber) { // 显示
            int codeNumLen = mPureNumbers.length();
            if (codeNumLen >= 0 && codeNumLen <= 4) {
                mTvCodeNumber1.setText(mPureNumbers);
                mTvCodeNumber2.setText("");
                mTvCodeNumber3.setText("");
                mTvCodeNumber4.setText("");
            } else if (codeNumLen > 4 && codeNumLen <= 8) {
                mTvCodeNumber1.setText(mPureNumbers.substring(0, 4));
                mTvCodeNumber2.setText(mPureNumbers.substring(4, codeNumLen));
                mTvCodeNumber3.setText("");
                mTvCodeNumber4.setText("");
            } else if (codeNumLen > 8 && codeNumLen <= 12) {
                mTvCodeNumber1.setText(mPureNumbers.substring(0, 4));
                mTvCodeNumber2.setText(mPureNumbers.substring(4, 8));
                mTvCodeNumber3.setText(mPureNumbers.substring(8, codeNumLen));
                mTvCodeNumber4.setText("");
            } else {
                mTvCodeNumber1.setText(mPureNumbers.substring(0, 4));
                mTvCodeNumber2.setText(mPureNumbers.substring(4, 8));
                mTvCodeNumber3.setText(mPureNumbers.substring(8, 12));
                mTvCodeNumber4.setText(mPureNumbers.substring(12, codeNumLen));
            }
        } else { // 隐藏
            // Hidden mode keeps at most the first four digits, so 123 stays 123, and masks the
            // other three views.
            mTvCodeNumber1.setText(mPureNumbers.substring(0, Math.min(4, mPureNumbers.length())));
            mTvCodeNumber2.setText("* * *");
            mTvCodeNumber3.setText("* * *");
            mTvCodeNumber4.setText("* * *");
        }
    }

    /**
     * The interval emits first after 30 seconds and then every 30 seconds. Each tick is observed
     * on the main thread so that update can touch views, and the subscription is kept in
     * mSubscribe.
     */
    private void setTimer() {
        mSubscribe = Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aVoid) {
                        super.onNext(aVoid);
                        update(true);
                    }
                });
    }

    /**
     * Regenerates the QR bitmap at 240x240 from mContent on every call and, when the digits are
     * non-blank, a 1024x260 barcode from mPureNumbers.
     */
    private void update(boolean isShowCodeNumber) {
        mIvCode.setImageBitmap(QRCodeUtils.getUserQRCode(mContent, 240, 240));
        if (mPureNumbers != null && mPureNumbers.trim().length() != 0) {
            setCodeNumberShowOrHideByOperMode(isShowCodeNumber);
            mRlCodeNum.setVisibility(View.VISIBLE);
            mIvBarCode.setVisibility(View.VISIBLE);
            int width = mIvBarCode.getWidth();
            int height = mIvBarCode.getHeight();
            mIvBarCode.setImageBitmap(QRCodeUtils.createQRBarCode(mPureNumbers, 1024, 260));
        } else {
            mRlCodeNum.setVisibility(View.GONE);
            mIvBarCode.setVisibility(View.GONE);
        }



    }

}
