/*
 * Shows an image fetched by URL through ImageCache, drawing a dimmed overlay with a growing ring
 * and a pie-shaped progress wedge while the download runs. Loader callbacks post to mHandler,
 * where code 1 redraws, code 2 enters the loading state, and code 3 sets the bitmap
 * (circle-cropped if enabled) or clears it when none is attached. Results are applied only when
 * they match the current urlPath, so callbacks for an earlier URL are dropped. While the overlay
 * shows, onDraw keeps scheduling code 1 every 25 ms, which drives the animation.
 */
package com.alnevex.nutil.control.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.nutil.activity.ActivityStack;
import com.alnevex.nutil.comm.AppUtils;
import com.alnevex.nutil.dialog.DialogManager;
import com.alnevex.nutil.image.ImageCache;
import com.alnevex.nutil.image.ImageListener;

public class ImageLoadingView extends ImageView {

	private Paint mCirclePaint;
	private Paint textPaint;
	private Paint fillPaint;

	private int mProgress;
	private int maxProgress = 100;

	private boolean loading = false;
	private Context mContext = null;
	private ImageLoadingStyle style = null;
	private String urlPath = null;
	private boolean idle = true;
	private boolean cacheEnabled = true;
	private boolean circleCrop = false;
	private float animatedRadius = 0;
	
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				invalidate();
				break;
			case 2:
				loading = true;
				invalidate();
				break;
			case 3:
				if (ImageLoadingView.this.loading) {
					loading = false;
				}
				Bitmap b;
				if (circleCrop && msg.obj != null) {
					b = new ImageLoadingStyle().toCircle((Bitmap) msg.obj);
				} else {
					b = (Bitmap) msg.obj;
				}
				// msg.obj is null for error messages, which clears the image.
				setImageBitmap(b);
				
				invalidate();
				mHandler.sendEmptyMessageDelayed(1, 100);
				mHandler.sendEmptyMessageDelayed(1, 200);
				break;
			default:
				break;
			}
		}
	};

	private int centerX;
	private int centerY;
	private float textHeight;

	private ImageListener loadCallback = new ImageListener() {

		@Override
		public void onStart(String url, String path) {
			if (!loading) {
				mHandler.sendEmptyMessage(2);
			}
		}

		@Override
		public void onProgress(int p1) {
			mProgress = p1;
			mHandler.sendEmptyMessage(1);
		}

		@Override
		public void onError(String url, String path) {
			if (urlPath == null || !urlPath.equals(url)) {
				return;
			}
			loading = false;
			// Clears the image now and again at 200 and 500 ms; setUrlPath removes these pending
			// messages so a new URL is not blanked by them.
			mHandler.sendEmptyMessage(3);
			mHandler.sendEmptyMessageDelayed(3, 200);
			mHandler.sendEmptyMessageDelayed(3, 500);
			DialogManager.getInstance().showToast("图片下载失败", ActivityStack.getInstance().getTopActivity());
		}

		@Override
		public void onLoaded(Bitmap bitmap, String path) {
			if (urlPath != null && urlPath.equals(path)) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = bitmap;
				mHandler.sendMessage(msg);
			}
		}

	};

	public ImageLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		this.mContext = context;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		ImageLoadingStyle s = new ImageLoadingStyle();
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageLoadingView, 0, 0);

		// Each XML attribute falls back to the ImageLoadingStyle default when absent.
		s.ringRadius = a.getDimension(R.styleable.ImageLoadingView_img_ringradius, s.ringRadius);

		s.mStrokeWidth = a.getDimension(R.styleable.ImageLoadingView_img_strokeWidth, s.mStrokeWidth);

		s.circleColor = a.getColor(R.styleable.ImageLoadingView_img_circleColor, s.circleColor);

		s.ringColor = a.getColor(R.styleable.ImageLoadingView_img_ringColor, s.ringColor);

		s.backgroundColor = a.getColor(R.styleable.ImageLoadingView_img_backgroupColor, s.backgroundColor);

		s.autoSize = a.getBoolean(R.styleable.ImageLoadingView_img_autosize, s.autoSize);

		this.style = s;
		initPaints();
	}

	public void setUrlPath(String url) {
		urlPath = url;
		// Drops any pending bitmap or error message from the previous URL before the next load
		// starts.
		mHandler.removeMessages(3);
		if (AppUtils.isEmpty(url)) {
			setImageBitmap(null);
		} else {
			loadImage(mContext, url);
		}
	}

	public void setCache(boolean enabled) {
		this.cacheEnabled = enabled;
	}

	public void setCircle(boolean enabled) {
		this.circleCrop = enabled;
	}

	public void setPost(boolean enabled) {
		this.loadCallback.setReload(enabled);
	}

	public String getUrlPath() {
		return urlPath;
	}

	private void loadImage(Context context, String url) {
		// The cache flag is applied at each load, so setCache affects only loads started
		// afterwards.
		loadCallback.setCache(this.cacheEnabled);
		ImageCache.getInstance(context).load(url, loadCallback);
	}

	/**
	 * Paints copy stroke width, colors and text size from the style once; the per-frame autoSize
	 * recalculation in onDraw does not reach them.
	 */
	private void initPaints() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(style.circleColor);
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setStrokeWidth(style.mStrokeWidth);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(style.ringColor);
		fillPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setARGB(255, 255, 255, 255);
		textPaint.setTextSize(this.style.ringRadius / 2);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The overlay stays up while loading or while the ring is still growing. A download that
		// finishes early therefore keeps the overlay until the ring reaches full size, and the
		// next 25 ms redraw shows the image.
		if (!loading && idle) {
			super.onDraw(canvas);
		} else {
			if (this.style == null) {
				this.style = new ImageLoadingStyle();
			}
			// Sizes are recomputed on every overlay frame from the current view size.
			if (this.style.autoSize) {
				this.style.set(getWidth(), getHeight());
			}
			centerX = getWidth() / 2;
			centerY = getHeight() / 2;

			canvas.drawColor(this.style.backgroundColor);

			if (loading || !idle) {

				float floatRadius = style.ringRadius + style.ringPadding;

				// The ring grows by 1/18 of its full radius per frame, so at 25 ms per frame it
				// reaches full size after about 18 frames.
				animatedRadius = animatedRadius + floatRadius / 18f;
				if (animatedRadius <= floatRadius) {
					canvas.drawCircle(centerX, centerY, animatedRadius, mCirclePaint);
					idle = false;
					mHandler.sendEmptyMessageDelayed(1, 25);
				} else {
					animatedRadius = floatRadius;
					canvas.drawCircle(centerX, centerY, floatRadius, mCirclePaint);
					idle = true;
					mHandler.sendEmptyMessageDelayed(1, 25);
				}

			}

			// The wedge appears only once the ring is full; e.g. progress 25 of 100 sweeps 90
			// degrees clockwise from 12 o'clock, filled to the center.
			if (mProgress > 0 && idle) {
				float sweepAngle = (float) (mProgress) / maxProgress;// 百分比

				RectF oval = new RectF(centerX - style.ringRadius, centerY - style.ringRadius, centerX + style.ringRadius, centerY + style.ringRadius);
				canvas.drawArc(oval, -90, 360 * sweepAngle, true, fillPaint);
			}
		}
	}

	public void setProgress(int progress) {
		mProgress = progress;
		mHandler.sendEmptyMessage(1);
	}

}
