// Stand-in for ChinaUMS unified pay's request: the channel ("01" WeChat, "02" Alipay, "04" Alipay
// mini program) and the order data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
