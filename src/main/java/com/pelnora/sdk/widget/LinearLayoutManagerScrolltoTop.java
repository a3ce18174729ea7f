/*
 * A LinearLayoutManager whose smooth scrolls end with the target item aligned to the top of the
 * list, rather than only brought into view. smoothScrollToPosition builds a scroller that asks
 * this manager for the scroll direction and prefers the start edge when snapping vertically.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class LinearLayoutManagerScrolltoTop extends LinearLayoutManager {
	public LinearLayoutManagerScrolltoTop(Context context) {
		super(context);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// A new scroller is built for each call, and startSmoothScroll stops any scroll already
		// running.
		RecyclerView.SmoothScroller topSnappedSmoothScroller =
				new TopSnappedSmoothScroller(recyclerView.getContext());
		topSnappedSmoothScroller.setTargetPosition(position);
		startSmoothScroll(topSnappedSmoothScroller);
	}

	private class TopSnappedSmoothScroller extends LinearSmoothScroller {
		public TopSnappedSmoothScroller(Context context) {
			super(context);
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			return LinearLayoutManagerScrolltoTop.this
					.computeScrollVectorForPosition(targetPosition);
		}

		@Override
		protected int getVerticalSnapPreference() {
			// SNAP_TO_START aligns the item's top with the list's top edge.
			return SNAP_TO_START;
		}
	}
}
