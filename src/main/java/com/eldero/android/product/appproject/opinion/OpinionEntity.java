package com.eldero.android.product.appproject.opinion;

import com.eldero.android.product.appproject.sdzwfw.opinion.OpinionItem;

/**
 * 意见反馈列表接口返回的一条反馈
 */
public class OpinionEntity extends OpinionItem {
}
