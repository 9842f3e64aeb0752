/*
 * Membership purchase screen: tapping a month, season or year row sets the amount in money and
 * recolours the rows, and the pay button opens a bottom dialog where the user picks WeChat (type
 * 1) or Alipay (type 2). On confirm, Api asks the server for an order with the current money, then
 * the matching SDK is called. The Alipay result comes back from a worker thread through mHandler
 * on the main thread, which calls getVipData to re-read membership from the server, store
 * pay_status as "0" or "1" and close the screen. The fields money and type are shared between the
 * click handlers and are read only when the confirm button is pressed.
 */
package com.gartadex.dogcat.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gartadex.dogcat.R;
import com.gartadex.dogcat.beans.WxBean;
import com.gartadex.dogcat.net.Api;
import com.gartadex.dogcat.utils.MathUtils;
import com.gartadex.dogcat.utils.dialog.PopUpDialog;
import com.gartadex.dogcat.utils.payutils.PayResult;
import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.net.BaseBack;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.lib_base.utils.ToastUtil;

import java.util.Map;

/**
 * 内购，会员
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.monthTv)
    TextView monthTv;
    @BindView(R.id.monthDayTv)
    TextView monthDayTv;
    @BindView(R.id.monthPriceTv)
    TextView monthPriceTv;
    @BindView(R.id.seasonTv)
    TextView seasonTv;
    @BindView(R.id.seasonDayTv)
    TextView seasonDayTv;
    @BindView(R.id.seasonPriceTv)
    TextView seasonPriceTv;
    @BindView(R.id.yearTv)
    TextView yearTv;
    @BindView(R.id.yearDayTv)
    TextView yearDayTv;
    @BindView(R.id.yearPriceTv)
    TextView yearPriceTv;
    @BindView(R.id.seasonPreferential)
    TextView seasonPreferential;
    @BindView(R.id.yearPreferential)
    TextView yearPreferential;
    /**
     * Payment choice read on confirm: 1 takes the WeChat branch, anything else the Alipay branch,
     * so confirming without touching the dialog pays by Alipay. The field outlives the dialog, so
     * a reopened dialog keeps the last choice.
     */
    private int type = 2;

    /**
     * 跳转方法
     *
     * @param mContext
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, PayActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Refreshes membership state after a payment attempt: empty response data saves pay_status
     * "0", any non-empty data saves "1", and both paths finish the activity.
     */
    public void getVipData() {
        String blueId = MathUtils.getBlueId(mContext);
        Api api = new Api(mContext);
        api.setRedirect(false);
        api.getAllVip(blueId, new IBaseRequestImp<BaseBack>() {
            @Override
            public void onRequestSuccess(BaseBack back) {
                if (TextUtils.isEmpty(back.getData())) {
                    SPUtil.save(mContext, "pay_status", "pay_status_key", "0");
                } else {
                    SPUtil.save(mContext, "pay_status", "pay_status_key", "1");
                }
                finish();
            }
        });
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * The only Alipay resultStatus that mHandler treats as success; any other value, including
     * null, takes the failure toast.
     */
    private String REQUEST_STATUS = "9000";
    //微信
    private IWXAPI wxApi;
    /**
     * Amount sent with the Alipay or WeChat order. The default equals the season tier's value,
     * and the tier clicks overwrite it.
     */
    private String money = "19.9";

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        //微信
        String wx_app_id = "YOUR_WX_APP_ID";
        // The app id is passed both when creating the API object and when registering it.
        wxApi = WXAPIFactory.createWXAPI(mContext, wx_app_id, true);
        wxApi.registerApp(wx_app_id);
    }

    @OnClick({R.id.back_click, R.id.monthClick, R.id.seasonClick, R.id.to_pay_click, R.id.yearClick, R.id.topay_click})
    public void onViewClicked(View view) {
        // The three tier cases each set money and colour their own row with sel_tv_color while the
        // other two rows go back to black titles and prices and def_tv_color day text.
        switch (view.getId()) {
            case R.id.back_click:
                finish();
                break;
            // Opens the payment agreement screen; it is a different id from to_pay_click, which
            // starts payment.
            case R.id.topay_click:
                PayProtocolActivity.Companion.startActivity(mContext);
                break;
            // Month tier: money becomes "9.9" and both discount labels are hidden, since only
            // season and year show one.
            case R.id.monthClick:
                money = "9.9";
                seasonPreferential.setVisibility(View.GONE);
                yearPreferential.setVisibility(View.GONE);
                monthTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                monthDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                monthPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                seasonTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                seasonDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.def_tv_color));
                seasonPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                yearTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                yearDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.def_tv_color));
                yearPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            // Season tier: money "19.9", the same as the field's default; only the season discount
            // label is shown.
            case R.id.seasonClick:
                money = "19.9";
                seasonPreferential.setVisibility(View.VISIBLE);
                yearPreferential.setVisibility(View.GONE);
                seasonTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                seasonDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                seasonPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                monthTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                monthDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.def_tv_color));
                monthPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                yearTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                yearDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.def_tv_color));
                yearPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            // Year tier: money "49.9"; only the year discount label is shown.
            case R.id.yearClick:
                money = "49.9";
                yearPreferential.setVisibility(View.VISIBLE);
                seasonPreferential.setVisibility(View.GONE);
                yearTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                yearDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                yearPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.sel_tv_color));
                monthTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                monthDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.def_tv_color));
                monthPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                seasonTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                seasonDayTv.setTextColor(ContextCompat.getColor(mContext, R.color.def_tv_color));
                seasonPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            case R.id.to_pay_click:
                initPay();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on every call; the checkbox and click views are looked up inside the
     * dialog after it is shown.
     */
    private void initPay() {
        Dialog dialog = PopUpDialog.btmMatchLog(mContext, R.layout.sel_pay, Gravity.BOTTOM);
        dialog.show();
        CheckBox wxCheck = dialog.findViewById(R.id.wx_check);
        CheckBox zfbCheck = dialog.findViewById(R.id.zfb_check);
        dialog.findViewById(R.id.zfb_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two boxes are kept mutually exclusive by hand: each row click sets one,
                // clears the other and updates type to match.
                wxCheck.setChecked(false);
                zfbCheck.setChecked(true);
                type = 2;
            }
        });
        dialog.findViewById(R.id.wx_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheck.setChecked(true);
                zfbCheck.setChecked(false);
                type = 1;
            }
        });
        dialog.findViewById(R.id.ok_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // money and type are read now, so the last tier tapped before confirm decides the
                // amount, for example "49.9" after a year tap.
                final String blueId = MathUtils.getBlueId(mContext);
                if (type == 1) {
                    // The server's data string is JSON parsed into WxBean; its fields are copied
                    // into a PayReq, packageValue is the fixed "Sign=WXPay", and sendReq hands the
                    // request to WeChat. The activity then finishes, so no WeChat outcome is read
                    // in this class.
                    new Api(mContext).setWxPay(blueId, money, "猫狗语翻译器购买", new IBaseRequestImp<BaseBack>() {
                        @Override
                        public void onRequestSuccess(BaseBack back) {
                            PayReq request = new PayReq();
                            WxBean bean = new Gson().fromJson(back.getData(), WxBean.class);
                            request.appId = bean.getAppid();
                            request.partnerId = bean.getPartnerid();
                            request.prepayId = bean.getPrepayid();//预支付订单,请求微信服务器生成得到
                            request.nonceStr = bean.getNoncestr();//随机字符串
                            request.timeStamp = bean.getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = bean.getSign();
                            wxApi.sendReq(request);
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    // Here the server's data string is passed as the order to PayTask.payV2. payV2
                    // waits for the user to finish in Alipay, so it runs on a new thread, and its
                    // result map goes to mHandler in a message with what = 1.
                    new Api(mContext).setZfbPay(blueId, money, "猫狗语翻译器购买", new IBaseRequestImp<BaseBack>() {
                        @Override
                        public void onRequestSuccess(BaseBack baseBack) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() { //调用支付宝支付接口
                                    Map<String, String> result = new PayTask(PayActivity.this).payV2(baseBack.getData(), true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    });
                }
                // Runs straight after the request is sent, before any server reply; the WeChat
                // callback dismisses the same dialog again.
                dialog.dismiss();
            }
        });
    }

    //用于解析支付结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what = 1, the code set by the Alipay runnable, is handled; any other message is
            // ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Success and failure differ only in the toast; both call getVipData, so the
                // stored pay_status always comes from the server and the screen closes afterwards.
                if (TextUtils.equals(resultStatus, REQUEST_STATUS)) {
                    ToastUtil.showShort(mContext, "支付成功");
                    getVipData();
                } else {
                    ToastUtil.showShort(mContext, "支付失败");
                    getVipData();
                }
            }
        }
    };
}
