/*
 * Lists certificate entries, each with a toggle icon that subscribes to or unsubscribes from that
 * entry through RequestManager. A click reads the item's subscribeFlag to choose between addSub
 * and cancelSub. Both set the item's isLoading flag and show the shared loading view until the
 * callback arrives. On success the item's flag changes, setSate redraws the row and an AddSubEvent
 * is posted on the default EventBus. setLoadingView must be called before any click, and the error
 * dialog branches cast the adapter's context to AddSubActivity.
 */
package com.pelnora.sdk.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.activity.AddSubActivity;
import com.pelnora.sdk.bean.AddSubEvent;
import com.pelnora.sdk.bean.ElListBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import org.greenrobot.eventbus.EventBus;

public class RightDetailapter extends BaseQuickAdapter<ElListBean.CertificateListBean, BaseViewHolder> {

    /**
     * Supplied by the host screen through setLoadingView; both request methods dereference it, so
     * it must be set before the first icon click.
     */
    private IndeterminateLoadingView loadingView;

    public RightDetailapter() {
        super(R.layout.item_right_detail, null);
    }

    public void setLoadingView(IndeterminateLoadingView view) {
        loadingView = view;

    }

    @Override
    protected void convert(BaseViewHolder helper, final ElListBean.CertificateListBean item) {

        final TextView tvName = (TextView) helper.getView(R.id.tv_item_name);
        final ImageView ivAdd = (ImageView) helper.getView(R.id.iv_add);
        setSate(item, tvName, ivAdd);

        ivAdd.setBackgroundResource(item.subscribeFlag == 1 ? R.drawable.icon_add_check : R.drawable.icon_add_blue);

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLoading stays true from the request start until either callback, so repeated
                // taps on the same row send no second request while one is pending.
                if (!item.isLoading) {
                    if (item.subscribeFlag == 1) {
                        cancelSub(item, tvName, ivAdd);
                        return;
                    }
                    addSub(item, tvName, ivAdd);

                }
            }
        });

    }


    private void addSub(final ElListBean.CertificateListBean bean, final TextView tvSate, final ImageView imageView) {
        bean.isLoading = true;
        loadingView.setVisibility(View.VISIBLE);
        // addSub passes the id as it is, while cancelSub turns it into a string first.
        RequestManager.instance().addSub(bean.id, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable t) {
                bean.isLoading = false;
                loadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(mContext).showToast(t.getMessage());
            }

            @Override
            public void onSuccess(LWBean<Object> response) {

                loadingView.setVisibility(View.GONE);
                bean.isLoading = false;
                // Code 0 means success. The event is posted before subscribeFlag changes, but
                // postEvent reads only transProvinceFlag, so this order does not change what is
                // posted.
                if (response.code == 0) {
                    postEvent(bean);
                    bean.subscribeFlag = 1;
                    setSate(bean, tvSate, imageView);
                    ToastUtils.getInstance(mContext).showToast("申领成功");
                } else if (response.code == LwCode.ERR_TOKEN_DISABLED) {
                    // The cast requires mContext to be an AddSubActivity; with any other context
                    // this branch throws ClassCastException.
                    DialogUtils.showTokenDisabled((AddSubActivity) mContext, response.getMessage());
                } else if (response.code == LwCode.ERR_DIALOG) {
                    DialogUtils.showSimpleDialog2((AddSubActivity) mContext, response.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    ToastUtils.getInstance(mContext).showToast(response.getMessage());
                }

            }
        });


    }

    private void cancelSub(final ElListBean.CertificateListBean bean, final TextView tvSate, final ImageView imageView) {
        bean.isLoading = true;
        loadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().cancelSub("" + bean.id, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable t) {
                bean.isLoading = false;
                loadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(mContext).showToast(t.getMessage());
            }

            @Override
            public void onSuccess(LWBean<Object> response) {
                bean.isLoading = false;
                loadingView.setVisibility(View.GONE);
                // The flag is reset to 0 before setSate runs, so the row switches back to the blue
                // add icon; e.g. flag 1 showing icon_add_check becomes flag 0 showing
                // icon_add_blue.
                if (response.code == 0) {
                    bean.subscribeFlag = 0;
                    postEvent(bean);
                    setSate(bean, tvSate, imageView);
                    ToastUtils.getInstance(mContext).showToast("证照删除成功");
                } else if (response.code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled((AddSubActivity) mContext, response.getMessage());
                } else {
                    ToastUtils.getInstance(mContext).showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * The text color follows isSubscribe while the icon follows subscribeFlag. The request
     * callbacks change only subscribeFlag, so after a toggle the icon changes and the color keeps
     * the value the server sent.
     */
    private void setSate(ElListBean.CertificateListBean bean, TextView tvSate, ImageView imageView) {
        tvSate.setText(bean.typeName);
        tvSate.setTextColor(bean.isSubscribe ? mContext.getResources().getColor(R.color.gray9) : mContext.getResources().getColor(R.color.gray3));
        imageView.setBackgroundResource(bean.subscribeFlag == 1 ? R.drawable.icon_add_check : R.drawable.icon_add_blue);
    }

    private void postEvent(ElListBean.CertificateListBean bean) {
        AddSubEvent addSubEvent = new AddSubEvent();
        // equals is called on transProvinceFlag, so it must be non-null; only the exact string "1"
        // yields true.
        addSubEvent.isTransProvinceFlag = bean.transProvinceFlag.equals("1");
        EventBus.getDefault().post(addSubEvent);
    }
}
