/*
 * Draws an endless loading animation of three coloured dots on three horizontal slots. In each
 * step two dots swap places along curved paths while the third stays still. A ValueAnimator sweeps
 * from 0 to 1 every 500 ms and repeats. Its listener stores the value, moves to the next of six
 * phases each time the value drops back, and requests a redraw. onMeasure derives slot and curve
 * positions from the size and padding, onLayout turns them into four quadratic paths, and onDraw
 * places each moving dot at the current fraction of its path's length. Odd phases swap the left
 * and middle slots, even phases the middle and right ones, and after six phases the colours are
 * back in their first order.
 */
package com.telvonix.sdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {

    // 圆的个数
    private final int CIRCLE_NUMBER = 3;

    // 默认圆的半径
    private final int mRadius = 12;

    // 圆的颜色
    Paint mOrangePaint;
    Paint mBluePaint;
    Paint mGreenPaint;

    //圆心坐标数组
    private final int[] mCenterX = new int[CIRCLE_NUMBER];

    /**
     * Vertical centre of the content area, where the still dot is drawn; it is computed with the
     * same formula as mRoundY, so the still dot and the path ends lie on one line.
     */
    private int mCenterY;

    // 四个路径
    private Path mPath1;
    /**
     * Path1 ends where Path2 starts, and Path3 ends where Path4 starts, all at the middle slot, so
     * a dot carried over two phases passes through it without a jump.
     */
    private Path mPath2;
    private Path mPath3;
    private Path mPath4;

    //画布的宽高
    int mWidth, mHeight;

    //圆的半径
    int mRoundRadius;

    //两个圆心的X坐标和Y坐标
    int mRoundOneX, mRoundTwoX, mRoundY;

    //当前的下标
    private int mCurrentIndex = 1;

    /**
     * Output buffers for PathMeasure.getPosTan, allocated once in init and overwritten by every
     * call in animator: pos receives the point and tan the tangent.
     */
    private float[] pos;
    private float[] tan;

    /**
     * Last value seen from the animator, from 0 to 1. The listener compares each new value with it
     * to detect a new cycle, and animator uses it as the share of each path already travelled;
     * mCurrentIndex above runs from 1 to 6.
     */
    private float mAnimatorValue;

    /**
     * Cancelled on detach, so a removed view is let go, and started again on attach.
     */
    private ValueAnimator mValueAnimator;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reached from every constructor; it reads mAnimatorListener, which is already set because
     * Java runs field initializers right after super() and before the rest of the constructor
     * body.
     */
    private void init() {
        //初始化橙色画笔
        mOrangePaint = new Paint();
        mOrangePaint.setAntiAlias(true);
        mOrangePaint.setColor(0xFFFAB700);

        //初始化蓝色画笔
        mBluePaint = new Paint();
        mBluePaint.setAntiAlias(true);
        mBluePaint.setColor(0xFF00BCFF);

        //初始化绿色画笔
        mGreenPaint = new Paint();
        mGreenPaint.setAntiAlias(true);
        mGreenPaint.setColor(0xFF88E401);

        //初始化路径
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        mPath4 = new Path();
        pos = new float[2];
        tan = new float[2];
        //启动循环动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // One phase lasts 500 ms, so a dot crosses between neighbouring slots in half a second and
        // the six-phase cycle takes 3 seconds.
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(mAnimatorListener);
        valueAnimator.setRepeatCount(-1);   //无限循环
        valueAnimator.start(); // 启动动画
        mValueAnimator = valueAnimator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the animator is already running from init, so it is left alone.
        // After a detach has cancelled it, this starts it again from 0, and that drop below the
        // stored mAnimatorValue advances the phase by one.
        if (!mValueAnimator.isStarted()) {
            mValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mValueAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        //计算圆心坐标
        mCenterX[0] = paddingLeft + mRadius;
        mCenterX[1] = (mWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
        mCenterX[2] = mWidth - paddingRight - mRadius;
        mCenterY = (mHeight - paddingTop - paddingBottom) / 2 + paddingTop;

        //计算圆的半径
        mRoundRadius = (mWidth - paddingLeft - paddingRight) / 4;

        //第一个圆的圆心坐标和第二个圆的圆心坐标
        mRoundOneX = (mWidth - paddingLeft - paddingRight) / 4 + paddingLeft;

        // mRoundOneX is the middle of the left half and mRoundTwoX the middle of the right half:
        // 50 and 150 for width 200. For widths that are not multiples of 4, integer division can
        // put the curve ends a pixel away from the slots.
        mRoundTwoX = (mWidth - paddingLeft - paddingRight) / 2 + paddingLeft + mRoundRadius;
        mRoundY = (mHeight - paddingTop - paddingBottom) / 2 + paddingTop;

        // Re-applies the size super.onMeasure already chose, so measurement itself is unchanged.
        setMeasuredDimension(mWidth, mHeight);


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Paths use values from onMeasure, so they are built here. Path1 and Path2 arc over the
        // top going right, and Path3 and Path4 come back underneath. A control point one radius
        // away lifts the middle of the curve by half a radius, 25 px for radius 50. mRadius in the
        // outer end points keeps them on slots 0 and 2.
        super.onLayout(changed, left, top, right, bottom);
        // Each layout replaces the paths, so a new size does not leave the old contours first.
        mPath1.reset();
        mPath2.reset();
        mPath3.reset();
        mPath4.reset();
        //初始化路径 - 经第一个圆上方向右
        mPath1.moveTo(mRoundOneX - mRoundRadius + mRadius, mRoundY);
        mPath1.quadTo(mRoundOneX, mRoundY - mRoundRadius,
                mRoundOneX + mRoundRadius, mRoundY);

        //初始化路径 - 经第二个圆上方向右
        mPath2.moveTo(mRoundOneX + mRoundRadius, mRoundY);
        // For width 200, Path2 runs from (100, 30) to (188, 30), ending at slot 2 rather than at
        // the padded edge.
        mPath2.quadTo(mRoundTwoX, mRoundY - mRoundRadius,
                mRoundTwoX + mRoundRadius - mRadius, mRoundY);

        //初始化路径 - 经第二个圆下方向左
        mPath3.moveTo(mRoundTwoX + mRoundRadius - mRadius, mRoundY);
        mPath3.quadTo(mRoundTwoX, mRoundY + mRoundRadius,
                mRoundTwoX - mRoundRadius, mRoundY);

        //初始化路径 - 经第一个圆下方向左
        mPath4.moveTo(mRoundOneX + mRoundRadius, mRoundY);
        mPath4.quadTo(mRoundOneX, mRoundY + mRoundRadius,
                mRoundOneX - mRoundRadius + mRadius, mRoundY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //开始进行动画绘制
        animator(canvas);
    }

    /**
     * 进行动画绘制
     */
    private void animator(Canvas canvas) {
        // In each phase one dot moves right along an upper path and one moves left along the lower
        // path over the same two slots, while the third is drawn still at the remaining slot. Both
        // moving dots use the same fraction, so they leave and arrive together. The slot order
        // starts as orange, blue, green; phases 1 and 2 carry orange to the right end, 3 and 4
        // blue, and 5 and 6 green.
        switch (mCurrentIndex) {
            case 1:
                //创建测量
                PathMeasure pathMeasure = new PathMeasure(mPath1, false);
                //获取总长度
                float length = pathMeasure.getLength();
                //保存画布状态
                canvas.save();

                // 通过动画值,计算当前位置和切线
                pathMeasure.getPosTan(length * mAnimatorValue, pos, tan);

                //旋转角度
                float degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                // getPosTan gives the point at that share of the arc length, half way along for a
                // value of 0.5. atan2 turns the tangent into degrees, 90 for a tangent of (0, 1),
                // and the canvas turns about the dot's own centre.
                canvas.rotate(degrees, pos[0], pos[1]);

                // mRadius is in raw pixels, 12 at any screen density.
                canvas.drawCircle(pos[0], pos[1], mRadius, mOrangePaint);
                //恢复画布状态
                canvas.restore();

                // The lower path is measured on its own, so each dot covers its own path's full
                // length within one phase, whatever the two lengths are.
                PathMeasure pathMeasure2 = new PathMeasure(mPath4, false);
                length = pathMeasure2.getLength();
                canvas.save();
                pathMeasure2.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mBluePaint);
                canvas.restore();

                canvas.save();
                canvas.drawCircle(mCenterX[2], mCenterY, mRadius, mGreenPaint);
                canvas.restore();
                break;
            // Phase 2 carries orange on from the middle to slot 2 over Path2 while green returns
            // underneath on Path3. Blue, which has just reached slot 0, waits there.
            case 2:
                pathMeasure = new PathMeasure(mPath2, false);
                length = pathMeasure.getLength();
                canvas.save();
                pathMeasure.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mOrangePaint);
                canvas.restore();

                pathMeasure2 = new PathMeasure(mPath3, false);
                length = pathMeasure2.getLength();

                canvas.save();
                pathMeasure2.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mGreenPaint);
                canvas.restore();

                canvas.save();
                canvas.drawCircle(mCenterX[0], mCenterY, mRadius, mBluePaint);
                canvas.restore();
                break;
            // Phases 3 to 6 repeat phases 1 and 2 with the colours rotated, so the dot that ended
            // at slot 0 now leads.
            case 3:
                pathMeasure = new PathMeasure(mPath1, false);
                length = pathMeasure.getLength();
                canvas.save();
                pathMeasure.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mBluePaint);
                canvas.restore();

                pathMeasure2 = new PathMeasure(mPath4, false);
                length = pathMeasure2.getLength();
                canvas.save();
                pathMeasure2.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mGreenPaint);
                canvas.restore();

                canvas.save();
                canvas.drawCircle(mCenterX[2], mCenterY, mRadius, mOrangePaint);
                canvas.restore();
                break;
            case 4:
                pathMeasure = new PathMeasure(mPath2, false);
                length = pathMeasure.getLength();
                canvas.save();
                pathMeasure.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mBluePaint);
                canvas.restore();

                pathMeasure2 = new PathMeasure(mPath3, false);
                length = pathMeasure2.getLength();

                canvas.save();
                pathMeasure2.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mOrangePaint);
                canvas.restore();

                canvas.save();
                canvas.drawCircle(mCenterX[0], mCenterY, mRadius, mGreenPaint);
                canvas.restore();
                break;
            case 5:
                pathMeasure = new PathMeasure(mPath1, false);
                length = pathMeasure.getLength();
                canvas.save();
                pathMeasure.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mGreenPaint);
                canvas.restore();

                pathMeasure2 = new PathMeasure(mPath4, false);
                length = pathMeasure2.getLength();
                canvas.save();
                pathMeasure2.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mOrangePaint);
                canvas.restore();

                canvas.save();
                canvas.drawCircle(mCenterX[2], mCenterY, mRadius, mBluePaint);
                canvas.restore();
                break;
            case 6:
                pathMeasure = new PathMeasure(mPath2, false);
                length = pathMeasure.getLength();
                canvas.save();
                pathMeasure.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mGreenPaint);
                canvas.restore();

                pathMeasure2 = new PathMeasure(mPath3, false);
                length = pathMeasure2.getLength();

                canvas.save();
                pathMeasure2.getPosTan(length * mAnimatorValue, pos, tan);
                degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                canvas.rotate(degrees, pos[0], pos[1]);
                canvas.drawCircle(pos[0], pos[1], mRadius, mBluePaint);
                canvas.restore();

                canvas.save();
                canvas.drawCircle(mCenterX[0], mCenterY, mRadius, mOrangePaint);
                canvas.restore();
                break;
        }
    }


    //动画监听
    ValueAnimator.AnimatorUpdateListener mAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {


        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value arrives as a boxed Float because the animator was built with ofFloat.
            float animatorValue = (Float) animation.getAnimatedValue();
            // Within one repeat the value only grows from 0 to 1. A value smaller than the stored
            // one means the animator has wrapped, for example 0.98 followed by 0.02, so the phase
            // advances once per repeat.
            if (mAnimatorValue > animatorValue) {
                // Phases run from 1 to 6 and then wrap to 1, matching the cases in animator.
                if (mCurrentIndex < 6) {
                    mCurrentIndex++;
                } else {
                    mCurrentIndex = 1;
                }
            }
            // Stored only after the comparison, so the next update is compared against this one.
            mAnimatorValue = animatorValue;
            // Schedules onDraw, which reads the mAnimatorValue and mCurrentIndex just set.
            postInvalidate();
        }
    };
}
