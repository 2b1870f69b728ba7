/*
 * Loads images by URL through a disk cache keyed by the MD5 hex of the URL, so concurrent requests
 * for one URL share a single download. request queues a PendingRequest and posts message 1. Each
 * message makes drainQueue pop one request: it either waits in memoryQueue behind a request
 * already in flight for the same URL, or goes to download. download serves an indexed file on a
 * background thread via scheduleDisplay, or starts a DownloadTask whose completion records the
 * file in ImageDb and diskIndex. deliver then decodes the file once and hands the bitmap to every
 * waiting request for that URL. memoryQueue is guarded by mLock, and pendingQueue by its own
 * monitor.
 */
package com.alnevex.nutil.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alnevex.nutil.BitmapUtil;
import com.alnevex.nutil.base.FilterList;
import com.alnevex.nutil.cache.DownloadCallback;
import com.alnevex.nutil.cache.DownloadTask;
import com.alnevex.nutil.comm.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片缓存器
 */
public class ImageCache {

	private Context mContext = null;
	/**
	 * Created on the first getInstance call; later calls reuse it and only replace the context.
	 */
	private static ImageCache instance = null;
	
	/**
	 * drainQueue stops only when activeCount exceeds this, so with 20 active downloads one more
	 * may still start, and at 21 draining pauses.
	 */
	private int maxConcurrent = 20;
	/**
	 * Raised in the download onStart callback and lowered in onError and onComplete; the disk-hit
	 * path never changes it.
	 */
	private int activeCount = 0; // 下载中的线程数量
	
	/**
	 * FIFO of requests not yet examined, filled by request on the caller's thread and emptied by
	 * drainQueue on the handler's thread.
	 */
	private LinkedList<PendingRequest> pendingQueue = new LinkedList<PendingRequest>();
	/**
	 * Guards memoryQueue and removals from diskIndex, because download callbacks and
	 * scheduleDisplay threads touch them off the handler thread.
	 */
	private Object mLock = new Object();
	
	/**
	 * 静态查找在磁盘已存在的文件
	 */
	private FilterList<ImageEntry,String> diskIndex 
		= new FilterList<ImageEntry,String>() {
		@Override
		protected boolean matches(ImageEntry i, String k) {
			// diskIndex.find(key) is called with the MD5 hex of a URL, so entries match on ID.
			return matchesId(i,k);
		}
		protected boolean matchesId(ImageEntry i,String k) {
			return i.ID.equals(k);
		}
	};
	/**
	 * 动态监听正在下载的请求
	 */
	private FilterList<PendingRequest,String> memoryQueue
		= new FilterList<PendingRequest,String>() {

		@Override
		protected boolean matches(PendingRequest i, String k) {
			// Matches by exact URL string; several requests with the same URL may sit in
			// memoryQueue at once.
			return matchesUrl(i,k);
		}
		protected boolean matchesUrl(PendingRequest i,String k) {
			return i.url.equals(k);
		}
	};
	/**
	 * 异步处理下载
	 */
	private Handler mHandler = new Handler() {
		// Bound to the Looper of the thread that constructs the cache, so drainQueue always runs
		// there.
		@Override
		public void handleMessage(Message msg) {
			// Each message drains at most one pending request, which is why request and every
			// finished load post one.
			switch (msg.what) {
			case 1:
				drainQueue();
				break;
			default:
				break;
			}
			
		}
	};
	
	public ImageCache (Context ctx) {
		// Fills diskIndex with every stored row; mContext stays null here until setContext is
		// called, and download needs it.
		diskIndex.addAll(ImageDb.getInstance(ctx).query(null));
	}
	
	public static ImageCache getInstance (Context ctx) {
		if (instance == null) {
			instance = new ImageCache(ctx);
		}
		instance.setContext(ctx);
		return instance;
	}
	
	public void setContext (Context ctx) {
		// The application context is kept, so the singleton does not hold on to a caller's
		// Activity.
		mContext = ctx.getApplicationContext();
	}

	public void load (String url, ImageListener listener) {
		// With forceReload false, deliver never builds a scaled copy, so the zoom of 1.0 is never
		// applied.
		request(url,false,1.0f,listener);
	}

	public void request (String url, 
			boolean forceReload, float zoom,ImageListener listener) {
		// 用异步延迟加载
		PendingRequest request = new PendingRequest();
		request.listener = listener;
		request.forceReload = forceReload;
		request.url = url;
		request.zoom = zoom;
		synchronized (pendingQueue) {
			pendingQueue.add(request);
		}
		// The work is deferred to the handler thread; the caller returns right after enqueueing.
		mHandler.sendEmptyMessage(1);
	}

	private void drainQueue () {

		if (activeCount > maxConcurrent) return;
    	// The size check is made outside the lock; if the queue empties in between, removeFirst
    	// throws and the catch below ends this pass.
    	if (pendingQueue.size() <= 0) return;

    	try {
    		PendingRequest first = null;
    		synchronized (pendingQueue) {
    			first= pendingQueue.removeFirst();
    		}


			if (first != null) {
				synchronized (mLock) {
					// deliver collects every request with a matching URL, so a duplicate only has
					// to be registered here to receive the same bitmap.
					PendingRequest same=memoryQueue.find(first.url);
					if (same == null) {
						memoryQueue.add(first);
						// 请求下载图片（同步：主线程）
						download(first.url,first.forceReload,first.zoom,first.listener);
					} else {
						memoryQueue.add(first); // 装配引用
					}

				}
			}
    	} catch (Exception ex) {
    	}
	}
	
	/**
	 * 向服务器请求图片下载
	 * @param url　服务器完整URL
	 * @param listener 事件监听器
	 */
	private void download (final String url, 
			final boolean forceReload, final float zoom, final ImageListener listener) {
		try {

			// The key is the hex MD5 of the URL bytes, and it is both the index ID and the cache
			// file name.
			String ret = Md5Utils.md5Hex(url.getBytes());
			final String key = ret;

			ImageEntry entry=diskIndex.find(key);
			if (entry != null) {
				File file = new File(entry.filePath);
				// On a disk hit no DownloadTask starts and activeCount is unchanged;
				// scheduleDisplay posts the drain message instead.
				if (file.exists()) {
					// 加载图片，并处理引用关系，对图片进行缩放处理
					// 处理磁盘和系统的同步
					scheduleDisplay(url,entry,forceReload,zoom,listener);
					return;
				} else {
					synchronized (mLock) {
						// The row points to a missing file, so it is dropped from both the index
						// and the database, and execution falls through to a fresh download.
						diskIndex.removeMatching(key);
						ImageDb.getInstance(mContext).deleteById(key);
					}
				}
			}
			
			String extName = url.substring(url.lastIndexOf('.'));
			
			// The download target is named by the MD5 key, so the same URL always maps to the same
			// cache path.
			DownloadTask task = new DownloadTask(url,"GciCache/"+key,mContext);
			// The listener's reload flag decides whether the task uses POST.
			if (listener != null) task.setUsePost(listener.isReload());
			task.start(new DownloadCallback() {

				@Override
				public void onProgress(int progress) {
					if (listener != null)
						listener.onProgress(progress);
				}

				@Override
				public void onError(String url2, String message) {

					if (listener != null) {
						listener.onError(url2, message);
					}
					// Only the listener captured here gets onError, while other requests for the
					// URL are removed silently; after removal, a later request for the URL starts
					// a new download.
					activeCount--;
					synchronized (mLock) {
						memoryQueue.removeMatching(url);
					}
					mHandler.sendEmptyMessage(1); // 通知空闲
				}

				@Override
				public void onStart(String url2, String filePath) {
					activeCount++;
					if (listener != null) {
						listener.onStart(url2, filePath);
					}
				}

				@Override
				public void onComplete(String url2, String filePath2, long total,
						long read) {
					// A size mismatch counts as failure; all waiting requests get onError and are
					// dropped.
					if (total == read) {
						// 加入索引
						ImageEntry entry = new ImageEntry();
						// Storing the entry in both ImageDb and diskIndex makes later requests for
						// this URL take the disk path, now and after a restart.
						entry.ID = key;
						entry.filePath = filePath2;						
						entry.zoom = zoom;
						ImageDb.getInstance(mContext).insert(entry);
						diskIndex.add(entry);

						// 遍历内存中等待同一URL的请求
						deliver(entry,url,forceReload,zoom);

						Log.e("t",url2);

					} else {
						// 由于下载不完整，把记录从内存缓存中清除
						Log.e("Tag","文件大小不一致");
						synchronized (mLock) {
							Iterator<PendingRequest> iter = memoryQueue.iterator();
							while (iter.hasNext()) {
								PendingRequest req = iter.next();
								if (req.url.equals(url) && req.listener != null) {
									req.listener.onError(url2, "文件大小不一致");
								}
							}
							memoryQueue.removeMatching(url);
						}
					}
					
					// Reached on both branches, so every started download releases its slot.
					activeCount--;
					mHandler.sendEmptyMessage(1); // 空闲
				}
				
			});
			
		} catch (Exception ex) {
			
			
		}
		

	}
	
	/**
	 *  在后台线程中分发磁盘上已存在的图片
	 * @param url
	 * @param entry
	 * @param forceReload
	 * @param zoom
	 * @param listener
	 */
	private void scheduleDisplay (final String url,final ImageEntry entry,final boolean forceReload,
			final float zoom, final ImageListener listener) {
		
		(new Thread(new Runnable() {
			@Override
			public void run() {
				// The file is checked again on this thread; if it is gone, nothing is delivered
				// and no drain message is sent.
				File file = new File(entry.filePath);
				if (file.exists()) {
					deliver(entry,url,forceReload,zoom);
					mHandler.sendEmptyMessage(1); // 空闲
				}
			}
		})).start();
	}
	
	private void deliver (ImageEntry entry,String url,
			boolean forceReload, float zoom) {
		// Decoded once and shared by all matching requests.
		Bitmap bitmap = BitmapUtil.decodeFile(entry.filePath);

		List<PendingRequest> requests = new ArrayList<PendingRequest>();
		
		synchronized (mLock) {
			Iterator<PendingRequest> iter = memoryQueue.iterator();		
			while (iter.hasNext()) {
				PendingRequest req = iter.next();
				if (req.url.equals(url)) requests.add(req);
			}

			// Listener callbacks run while holding mLock, on whichever thread called deliver: a
			// download callback thread or a scheduleDisplay thread.
			for (PendingRequest req : requests) {
				try {
					if (req.listener != null) {
						req.listener.onLoaded(bitmap, req.url);
	                    // When caching is disabled, only the database row is deleted; the
	                    // diskIndex entry and the file remain for this process.
	                    boolean needCache = req.listener.isCacheEnabled();
	                    if(needCache) {

	                    } else{
	                        ImageDb.getInstance(mContext).deleteObject(entry);
	                    }
					}

					// The forceReload and zoom values of the request that started the load apply
					// to every waiting request. For example, zoom 0.5 on a 200x100 bitmap gives
					// onScaled a 100x50 copy.
					if (forceReload) {
						// 创建相应的比例
						Matrix matrix = new Matrix();
						matrix.postScale(zoom, zoom);
						Bitmap map = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
								bitmap.getHeight(), matrix, true);
						if (req.listener != null) {
							req.listener.onScaled(zoom,map);
						}
					}
				} catch (Exception ex) {
				}

			}

			// Delivered requests leave memoryQueue, so the next request for this URL starts a new
			// lookup.
			memoryQueue.removeAll(requests);
		}
		requests.clear();
	}
	
	/**
	 * 图片请求
	 */
	public class PendingRequest{

		public String url; // 原始资源定位符
		public ImageListener listener;
		/**
		 * In this class it only decides whether deliver produces a scaled bitmap for onScaled.
		 */
		public boolean forceReload;
		/**
		 * Scale factor applied equally to width and height.
		 */
		public float zoom;
	}

}
