/*
 * Keeps one shared stack of activities, each tagged with the URL it was opened for, so pages can
 * be closed in last-opened order. push records a frame, pop finishes the top activity, pop(url)
 * finishes activities from the top until one whose tag contains url is on top, and popAll finishes
 * them all.
 */
package com.eldero.android.jssdklib.navigator;

import android.app.Activity;

import java.util.Stack;

public class RouterTracker {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static RouterTracker instance;
    private Stack<ActivitFrame> mTotal;

    public static RouterTracker getInstance() {
        if (instance == null) {
            instance = new RouterTracker();
        }
        return instance;
    }

    private RouterTracker(){
        mTotal = new Stack<>();
    }

    public void push(Activity activity, String url){
        ActivitFrame frame = new ActivitFrame();
        frame.setActivity(activity);
        frame.setName(url);
        mTotal.add(frame);
    }

    public void pop(){
        // Throws EmptyStackException when nothing is tracked.
        ActivitFrame frame = mTotal.pop();
        Activity activity = frame.getActivity();
        activity.finish();
    }

    public void pop(String url){

        // Stops at the first match and leaves that page open; with no match every tracked page is
        // finished. For example, tags a, b/list, c (c on top) with url "list" finish only c.
        while(mTotal.size() > 0){
            ActivitFrame f = mTotal.peek();
            String name = f.getName();
            if(name.contains(url)){
                return;
            }
            pop();

        }
    }

    public void popAll(){
        while(mTotal.size() > 0){
            pop();
        }
    }

    /**
     * Pairs an activity with the URL tag that pop(url) matches against.
     */
    private class ActivitFrame{

        private Activity activity;
        private String name;

        public ActivitFrame(){

        }

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
