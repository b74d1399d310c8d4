/*
 * Implements a pull-to-refresh and pull-to-load container with three children: a header, a
 * Pullable content view and a footer. dispatchTouchEvent turns finger movement into pullDownY or
 * pullUpY, damped by radio, moves through the state values with setState, and on release starts a
 * refresh or load through pullListener. onLayout then stacks the three children shifted by that
 * offset, and scheduleScroll hands the return motion to the scroller timer. The caller ends a
 * cycle with showRefreshResult or showLoadResult. The first onLayout binds the child views, so
 * setState and the show methods need that pass to have run.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.Clickable;
import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;

/**
 * 定制的下啦refresh-view
 */
public class PullToRefreshLayoutDaitm extends RelativeLayout
{
	/**
	 * Passed to showRefreshResult or showLoadResult to pick the success text and icon; any other
	 * value selects the failure branch.
	 */
	public final static int SUCCESS = 0;
	private final static int INIT = 0;
	private final static int RELEASE_TO_REFRESH = 1;
	/**
	 * setState also handles 3, 4 and 5, which its log lines label RELEASE_TO_LOAD, LOADING and
	 * DONE; the touch code compares state with 3 and 4 directly.
	 */
	private final static int REFRESHING = 2;
	
	/**
	 * 表示是否正在下啦刷新；
	 * 0-不刷新
	 * 1-下啦刷新
	 * 2-刷新中;
	 */
	int state = INIT;
	/**
	 * 下拉滚动延时器
	 */
	DaitmRefreshTimer scroller;
	/**
	 * 刷新回调接口
	 */
	DaitmRefreshListener pullListener;
	/**
	 * Called once, from the first onLayout, after the child views are bound and both trigger
	 * distances are measured.
	 */
	private Clickable readyListener;
	/**
	 * 按下Y坐标，上一个事件点Y坐标
	 */
	private float downY, lastY;

	/**
	 * 下拉的距离。注意：pullDownY和pullUpY不可能同时不为0
	 */
	public float pullDownY = 0;
	/**
	 * 上拉的距离
	 */
	float pullUpY = 0;

	/**
	 * 释放刷新的距离
	 */
	float refreshDist = 200;
	/**
	 * Pull-up distance at which state 3 is entered; like refreshDist it is replaced in the first
	 * onLayout by the height of the footer's first child, so 200 only holds until then.
	 */
	float loadmoreDist = 200;

	/**
	 * 回滚速度
	 */
	public float MOVE_SPEED = 8;

	/**
	 * 第一次执行布局
	 */
	private boolean isLayout = false;
	/**
	 * 在刷新过程中滑动操作
	 */
	boolean isTouch = false;
	/**
	 * 手指滑动距离与下拉头的滑动距离比，中间会随正切函数变化
	 */
	private float radio = 2;

	/**
	 * 下拉箭头的转180°动画
	 */
	private RotateAnimation rotateAnimation;
	/**
	 * 均匀旋转动画
	 */
	private RotateAnimation refreshingAnimation;

	/**
	 * 下啦刷新头部、下啦加载底部
	 */
	private View refreshView, loadmoreView;
	/**
	 * 可拉动的内容组件
	 */
	private View pullableView;

	View pullIconOfDrop, pullUpIconOfDrop;
	private View refreshingIconOfDrop, stateImageViewOfDrop,
			loadingIconOfDrop, loadStateImageViewOfDrop;
	private TextView stateTextViewOfDrop, loadStateTextviewOfDrop;
	/**
	 * 多点触控时靖止刷新状态
	 */
	private int multiTouchFlag;
	/**
	 * 触摸锁定开关，锁定后事件直接交给父类
	 */
	boolean touchLocked = false;
	
	/**
	 * Cleared when a pull in one direction is pushed back past zero, so later moves in the same
	 * gesture go to the other branch; each ACTION_DOWN sets both back to true.
	 */
	private boolean isPullDown = true;
	private boolean isPullUp = true;

	public PullToRefreshLayoutDaitm(Context context)
	{
		super(context);
		initData(context);
	}

	public PullToRefreshLayoutDaitm(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initData(context);
	}

	public PullToRefreshLayoutDaitm(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		initData(context);
	}

	/**
	 * 
	 * @param context
	 */
	private void initData(Context context)
	{
		// The timer gets this layout and uiHandler; scheduleScroll starts it on release and
		// ACTION_DOWN cancels it.
		scroller = new DaitmRefreshTimer(this, uiHandler);
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.reverse_anim);
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.rotating);
		// 添加匀速转动动画
		LinearInterpolator lir = new LinearInterpolator();
		rotateAnimation.setInterpolator(lir);
		refreshingAnimation.setInterpolator(lir);
	}

	/**
	 * 自动加载刷新回滚计时器事件处理
	 */
	final void scheduleScroll()
	{
		// Called on each ACTION_UP whatever the state, so the timer runs after every release, not
		// only when a refresh or load starts.
		scroller.schedule(5);
	};

	/**
	 * 兼容项重置是否下啦上啦内容为真
	 */
	private void resetDragFlag()
	{
		isPullDown = true;
		isPullUp = true;
	};

	/**
	 * 绑定下拉刷新、下拉加载的组件
	 */
	private void bindViews()
	{
		// The header and footer layouts must contain these ids, because setState and the show
		// methods use the bound views without null checks.
		refreshView.findViewById(R.id.head_view).setBackgroundColor(
				getResources().getColor(R.color.miwhite));
		pullIconOfDrop = refreshView.findViewById(R.id.pull_icon);
		stateTextViewOfDrop = (TextView) refreshView
				.findViewById(R.id.state_tv);
		refreshingIconOfDrop = refreshView.findViewById(R.id.refreshing_icon);
		stateImageViewOfDrop = refreshView.findViewById(R.id.state_iv);
		pullUpIconOfDrop = loadmoreView.findViewById(R.id.pullup_icon);
		loadStateTextviewOfDrop = (TextView) loadmoreView
				.findViewById(R.id.loadstate_tv);
		loadingIconOfDrop = loadmoreView.findViewById(R.id.loading_icon);
		loadStateImageViewOfDrop = loadmoreView.findViewById(R.id.loadstate_iv);
	}
	
	/**
	 * While set, dispatchTouchEvent skips pull tracking and passes events straight to
	 * RelativeLayout.
	 */
	public void lockTouch(){
		touchLocked = true;
	}

	/**
	 * 显示刷新结果，显示一定时间后回复初始态
	 * 
	 * @param refreshResult
	 *            0成功，其他失败
	 */
	public void showRefreshResult(int refreshResult)
	{
		// 刷新操作完成
		refreshingIconOfDrop.clearAnimation();
		// Stops the spinner started by setState(REFRESHING) before the result icon is shown.
		refreshingIconOfDrop.setVisibility(View.GONE);
		
		switch (refreshResult)
		{
		case SUCCESS:
			stateImageViewOfDrop.setVisibility(View.VISIBLE);
			stateTextViewOfDrop.setText(R.string.refresh_succeed);
			stateImageViewOfDrop.setBackgroundResource(R.drawable.refresh_succeed);
			break;
		default:
			stateImageViewOfDrop.setVisibility(View.VISIBLE);
			stateTextViewOfDrop.setText(R.string.refresh_fail);
			stateImageViewOfDrop.setBackgroundResource(R.drawable.refresh_failed);
			break;
		}

		// Posts an empty message, delayed 1000 ms, to a new DaitmSuccessHandler holding this
		// layout, so the result stays on screen at least that long.
		new DaitmSuccessHandler(this).sendEmptyMessageDelayed(0, 1000);
	}

	public void setReadyListener(Clickable readyListener)
	{
		this.readyListener = readyListener;
	}

	public void setPullListener(DaitmRefreshListener pullListener)
	{
		this.pullListener = pullListener;
	}

	/**
	 * A field initialiser runs before any constructor body, so this handler already exists when
	 * initData passes it to the timer.
	 */
	Handler uiHandler = new DaitmRefreshHandler(this);

	/**
	 * 显示加载结果
	 * 
	 * @param refreshResult
	 */
	public void showLoadResult(int refreshResult)
	{
		loadingIconOfDrop.clearAnimation();
		loadingIconOfDrop.setVisibility(View.GONE);
		switch (refreshResult)
		{
		case SUCCESS:
			loadStateImageViewOfDrop.setVisibility(View.VISIBLE);
			loadStateTextviewOfDrop.setText(R.string.load_succeed);
			loadStateImageViewOfDrop.setBackgroundResource(R.drawable.load_succeed);
			break;
		default:
			loadStateImageViewOfDrop.setVisibility(View.VISIBLE);
			loadStateTextviewOfDrop.setText(R.string.load_fail);
			loadStateImageViewOfDrop.setBackgroundResource(R.drawable.load_failed);
			break;
		}
		// Same pattern as showRefreshResult, but the delayed message goes to a DaitmFailHandler.
		new DaitmFailHandler(this).sendEmptyMessageDelayed(0, 1000);

	}

	/**
	 * Stores the state first, then updates only the views for the new value; INIT resets both
	 * header and footer, the other cases touch one side, and 5 or values outside 0 to 5 change
	 * only the field.
	 */
	public void setState(int toState)
	{
		state = toState;
		switch (state)
		{
		case INIT:
			TraceLog.logWithCaller("daitm---INIT");
			stateImageViewOfDrop.setVisibility(View.GONE);
			stateTextViewOfDrop.setText(R.string.pull_to_refresh);
			// clearAnimation undoes the flip started in RELEASE_TO_REFRESH, so the arrow is back
			// in its starting pose for the next pull.
			pullIconOfDrop.clearAnimation();
			pullIconOfDrop.setVisibility(View.VISIBLE);

			loadStateImageViewOfDrop.setVisibility(View.GONE);
			loadStateTextviewOfDrop.setText(R.string.pullup_to_load);
			pullUpIconOfDrop.clearAnimation();
			pullUpIconOfDrop.setVisibility(View.VISIBLE);
			break;
		case RELEASE_TO_REFRESH:
			TraceLog.logWithCaller("daitm---RELEASE_TO_REFRESH");
			stateTextViewOfDrop.setText(R.string.release_to_refresh);
			pullIconOfDrop.startAnimation(rotateAnimation);
			break;
		case REFRESHING:
			TraceLog.logWithCaller("daitm---REFRESHING");
			pullIconOfDrop.clearAnimation();
			refreshingIconOfDrop.setVisibility(View.VISIBLE);
			pullIconOfDrop.setVisibility(View.INVISIBLE);
			refreshingIconOfDrop.startAnimation(refreshingAnimation);
			stateTextViewOfDrop.setText(R.string.refreshing);
			break;
		case 3:
			TraceLog.logWithCaller("daitm---RELEASE_TO_LOAD");
			loadStateTextviewOfDrop.setText(R.string.release_to_load);
			pullUpIconOfDrop.startAnimation(rotateAnimation);
			break;
		case 4:
			TraceLog.logWithCaller("daitm---LOADING");
			pullUpIconOfDrop.clearAnimation();
			loadingIconOfDrop.setVisibility(View.VISIBLE);
			pullUpIconOfDrop.setVisibility(View.INVISIBLE);
			loadingIconOfDrop.startAnimation(refreshingAnimation);
			loadStateTextviewOfDrop.setText(R.string.loading);
			break;
		case 5:
			TraceLog.logWithCaller("daitm---DONE");
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// A locked layout still reaches the return true below, so the parent sees every event as
		// consumed.
		if(touchLocked){
			super.dispatchTouchEvent(ev);
		}else{
			switch (ev.getActionMasked())
			{
			case MotionEvent.ACTION_DOWN:
				TraceLog.logWithCaller("daitm--ACTION_DOWN--" + ev.getY());
				// The drag restarts from the press point, and the scroller task left from the
				// previous release is cancelled before any move is tracked.
				downY = ev.getY();
				lastY = downY;
				scroller.cancelTask();
				multiTouchFlag = 0;
				resetDragFlag();
				break;
			case MotionEvent.ACTION_MOVE:
				TraceLog.logWithCaller("daitm--ACTION_MOVE--" + ev.getY());
				// 多点触控
				if (multiTouchFlag == 0)
				{
					// The cast requires the middle child to implement Pullable, otherwise a
					// ClassCastException is thrown on the first move.
					if (((Pullable) pullableView).canPullDown() && isPullDown
							&& state != 4)
					{
						// 可以下拉，正在加载的时候不能下拉
						// 对实际滑动距离做缩小，造成用力拉的感觉
						pullDownY = pullDownY + (ev.getY() - lastY) / radio;
						// Example: a 40 px finger move with radio 2 moves the header 20 px. A
						// negative total clamps to 0 and hands the rest of the gesture to the
						// pull-up branch.
						if (pullDownY < 0)
						{
							pullDownY = 0;
							isPullDown = false;
							isPullUp = true;
						}
						// Capped at the layout's own height, which keeps the tangent argument
						// below at most pi/2.
						if (pullDownY > getMeasuredHeight())
							pullDownY = getMeasuredHeight();
						if (state == REFRESHING)
						{
							// 正在刷新的时候触摸移动
							isTouch = true;
						}
					}
					else if (((Pullable) pullableView).canPullUp()
							&& isPullUp && state != REFRESHING)
					{
						// 可以上拉，正在刷新的时候不能上拉
						pullUpY = pullUpY + (ev.getY() - lastY) / radio;
						// Mirror of the pull-down case: pullUpY stays at or below zero, and
						// reaching zero switches the gesture back to pulling down.
						if (pullUpY > 0)
						{
							pullUpY = 0;
							isPullDown = true;
							isPullUp = false;
						}
						if (pullUpY < -getMeasuredHeight())
							pullUpY = -getMeasuredHeight();
						if (state == 4)
						{
							// 正在加载的时候触摸移动
							isTouch = true;
						}
					}
					else
					{
						// Neither direction applies, so both flags reopen for the next move.
						resetDragFlag();
					}
				}
				else
				{
					// A move right after a pointer change is not applied to the pull; it only
					// clears the flag.
					multiTouchFlag = 0;
				}
				// lastY is updated even when no pull was applied, so each delta is taken from the
				// previous event. Then radio: with height 1000 and total pull 0 it is 2 + 2 *
				// tan(0) = 2, at 500 it is 2 + 2 * tan(pi/4) = 4, so dragging gets stiffer as the
				// pull grows.
				lastY = ev.getY();
				// 根据下拉距离改变比例
				radio = (float) (2 + 2 * Math.tan(Math.PI / 2
						/ getMeasuredHeight()
						* (pullDownY + Math.abs(pullUpY))));
				// Makes onLayout re-place the three children at the new offset.
				requestLayout();
				// 下拉距离不足，回到初始态
				if (pullDownY <= refreshDist && state == RELEASE_TO_REFRESH)
				{
					setState(INIT);
				}
				// 下拉距离足够，切换到释放刷新态
				if (pullDownY >= refreshDist && state == INIT)
				{
					setState(RELEASE_TO_REFRESH);
				}
				// 上拉距离不足，回到初始态
				if (-pullUpY <= loadmoreDist && state == 3)
				{
					setState(INIT);
				}
				// 上拉距离足够，切换到释放加载态
				if (-pullUpY >= loadmoreDist && state == INIT)
				{
					setState(3);
				}
				// 拉动时取消子控件的触摸事件
				if (pullDownY + Math.abs(pullUpY) > 8)
					ev.setAction(MotionEvent.ACTION_CANCEL);
				break;
			case MotionEvent.ACTION_UP:
				TraceLog.logWithCaller("daitm--ACTION_UP--" + ev.getY());
				if (pullDownY > refreshDist || -pullUpY > loadmoreDist)
					// 正在刷新时往下拉或者正在加载时往上拉
					isTouch = false;
				// Only the two release states start work, and the state changes before the
				// listener is called, so the listener already sees REFRESHING or 4; other states
				// just reach scheduleScroll.
				if (state == RELEASE_TO_REFRESH)
				{
					setState(REFRESHING);
					// 刷新操作
					if (pullListener != null)
						pullListener.onRefresh(this);
				}
				else if (state == 3)
				{
					setState(4);
					// 加载操作
					if (pullListener != null)
						pullListener.onLoadMore(this);
				}
				scheduleScroll();
				break;
			case 5:
			case 6:
				// Masked action codes 5 and 6 set the flag, so the following move is not applied
				// to the pull.
				multiTouchFlag = -1;
				break;
			}

			// 事件分发交给父类
			super.dispatchTouchEvent(ev);
		}
		
		// Returning true keeps later events of the gesture coming to this layout even when no
		// child consumed the down event.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		
		// The first pass takes children by index, so the layout must hold the header, the Pullable
		// content and the footer in that order.
		if (!isLayout)
		{
			// 这里是第一次进来的时候做一些初始化
			refreshView = getChildAt(0);
			pullableView = getChildAt(1);
			loadmoreView = getChildAt(2);
			isLayout = true;

			// 初始化组件
			bindViews();

			// Trigger distances become the measured heights of the first child inside the header
			// and the footer, which must both be ViewGroups.
			refreshDist = ((ViewGroup) refreshView).getChildAt(0)
					.getMeasuredHeight();
			loadmoreDist = ((ViewGroup) loadmoreView).getChildAt(0)
					.getMeasuredHeight();
			if (readyListener != null)
			{
				// 所有视图控件初始化后，布局之前
				readyListener.onClick();
			}
		}

		// The sum is the shared vertical offset. Example: pullDownY 150 with a 200 px header puts
		// the header at -50 to 150, the content from 150, and the footer directly below the
		// content.
		refreshView.layout(0, (int) (pullDownY + pullUpY)
				- refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(),
				(int) (pullDownY + pullUpY));
		pullableView.layout(0, (int) (pullDownY + pullUpY), pullableView.getMeasuredWidth(),
				(int) (pullDownY + pullUpY) + pullableView.getMeasuredHeight());
		loadmoreView.layout(0, (int) (pullDownY + pullUpY)
				+ pullableView.getMeasuredHeight(), loadmoreView.getMeasuredWidth(),
				(int) (pullDownY + pullUpY) + pullableView.getMeasuredHeight()
				+ loadmoreView.getMeasuredHeight());

	}
}
