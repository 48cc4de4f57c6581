/*
 * ListView built to sit inside another scrolling container. onMeasure asks for the full content
 * height. onInterceptTouchEvent lets the list take a gesture only while its accumulated movement
 * is not mostly horizontal. Movement is summed as absolute steps since the last ACTION_DOWN, so
 * back-and-forth motion keeps adding up.
 */
package com.mirorix.dyyule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {
	private  float lastX;	//记录上一次触屏事件的x坐标位置
    private  float lastY;	//记录上一次触屏事件的y坐标位置
    private  float totalDx = 0;	//记录一次触屏事件中x轴总共移动距离
    private  float totalDy = 0;	//记录一次触屏事件中y轴总共移动距离
	
	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;
		float x;
        float y;
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:	//如果手指按下的话把总共移动距离都清0
            totalDx = 0;
            totalDy = 0;
            lastX = event.getX();
            lastY = event.getY();
            break;
		case MotionEvent.ACTION_MOVE:	//当前触屏事件为移动事件
            x = event.getX();
            y = event.getY();
            // Example: moves of (8,3) then (2,6) give totalDx 10 and totalDy 9, so the gesture is
            // still left to the children.
            totalDx += (Math.abs(x - lastX));
            totalDy += (Math.abs(y - lastY));
            lastX = x;
            lastY = y;
			// mostly horizontal movement is left to the children
			if (totalDx > totalDy) {
				// Returns false without consulting super, so the children keep receiving the
				// events.
				return intercept;
			}
			break;
		default:
			break;
		}
		// For down events and moves that are not mostly horizontal, ListView's own logic decides
		// whether to start scrolling.
		intercept = super.onInterceptTouchEvent(event);
        return intercept;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// let the list take its full content height
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);		
		super.onMeasure(widthMeasureSpec, expandSpec);		
	} 
}
