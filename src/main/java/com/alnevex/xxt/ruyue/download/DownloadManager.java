/*
 * Downloads a file over HTTP into the app cache, resuming from a partial file, and reports
 * progress to an RxJava Subscriber. Both entry points reserve the URL in taskMap to reject
 * duplicates, fetch the content length and compute the resume offset from an existing "_temp"
 * file. They then run DownloadTask, which sends a Range request, writes the temp file, emits the
 * shared BusLine after each chunk, and renames the file to its final name when done. taskMap maps
 * each active URL to its OkHttp Call so cancelDownload can abort it. The work runs on the io
 * scheduler and delivery happens on the Android main thread.
 */
package com.alnevex.xxt.ruyue.download;

import android.content.Context;
import android.util.Log;

import com.alnevex.nutil.cache.CacheUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载管理类
 */
public class DownloadManager {
    /**
     * Created lazily by the first getInstance call.
     */
    private static DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance==null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private final String TAG  = DownloadManager.class.getName();

    /**
     * Maps each URL to its live Call; a null value means the URL is reserved but its request has
     * not started yet.
     */
    private HashMap<String,Call> taskMap = new HashMap<>();
    private OkHttpClient httpClient;

    private DownloadManager(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        httpClient = builder.build();
    }

    public HashMap<String, Call> getTaskMap() {
        return taskMap;
    }

    /**
     * A URL already in taskMap is filtered out, so the subscriber completes without any onNext. A
     * length of zero or less raises SecurityException, which reaches onError. delay holds back
     * each progress item and the completion by one second, and onBackpressureLatest drops older
     * progress items when the main thread lags.
     */
    public Subscription downloadByUrl(Context context, final String link, Subscriber<BusLine> subscriber) {
        return Observable.just(link)
                .filter(url -> {
                    synchronized (taskMap) {
                        if (taskMap.containsKey(url)) return false;
                        taskMap.put(url, null);
                        return true;
                    }
                })
                .flatMap(s -> Observable.just(createInfo(s)))
                .map(downloadInfo -> {
                    if (downloadInfo.totalLength<=0) throw new SecurityException("获取包长度错误");
                    return downloadInfo;
                })
                .map(downloadInfo -> prepareInfo(context, downloadInfo))
                .doOnError(e -> taskMap.remove(link))
                .flatMap(info->Observable.create(new DownloadTask(info)))
                .delay(1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Runs the same pipeline on an existing BusLine, updating it in place, so fields such as
     * folder and extra are kept.
     */
    public Subscription downloadByInfo(Context context, final BusLine busInfo, Subscriber<BusLine> subscriber) {
        return Observable.just(busInfo.url)
                .filter(url -> {
                    synchronized (taskMap) {
                        if (taskMap.containsKey(url)) return false;
                        taskMap.put(url, null);
                        return true;
                    }
                })
                .flatMap(s -> Observable.just(refreshInfo(busInfo)))
                .map(downloadInfo -> {
                    if (downloadInfo.totalLength<=0) throw new SecurityException("获取包长度错误");
                    return downloadInfo;
                })
                .map(downloadInfo -> prepareInfo(context, downloadInfo))
                .doOnError(e -> taskMap.remove(busInfo.url))
                .flatMap(info->Observable.create(new DownloadTask(info)))
                .delay(1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Cancelling makes the blocked read in DownloadTask throw, and once the key is gone its catch
     * reports no error; a URL that is only reserved just loses its reservation.
     */
    public void cancelDownload(String link){
        Call call = taskMap.get(link);
        if (call!=null) {
            Log.d(TAG,"取消下载");
            call.cancel();
            }
        taskMap.remove(link);
    }

    private BusLine createInfo(String link) {
        BusLine downloadInfo = new BusLine();
        downloadInfo.url = link;
        downloadInfo.totalLength = fetchContentLength(link);
        downloadInfo.fileName = link.substring(link.lastIndexOf("/"));
        return downloadInfo;
    }

    private BusLine refreshInfo(BusLine oldDownloadInfo) {
        oldDownloadInfo.totalLength = fetchContentLength(oldDownloadInfo.url);
        oldDownloadInfo.fileName = oldDownloadInfo.url.substring(oldDownloadInfo.url.lastIndexOf("/"));
        return oldDownloadInfo;
    }

    /**
     * 获取已下载完成的文件
     */
    public File getDownloadedFile(Context context, String fileName) {
        // Returns null when no file exists at the cache path mapped for fileName.
        String cacheFilePath = CacheUtils.getCacheFilePath(context, fileName);
        File targetFile = new File(cacheFilePath);
        if (!targetFile.exists())
            return null;
        return targetFile;
    }

    /**返回文件配置信息*/
    private BusLine prepareInfo(Context context,final BusLine downloadInfo) {
        String fileName = downloadInfo.fileName;
        long totalLength = downloadInfo.totalLength;

        String path = CacheUtils.getCacheFilePath(context, fileName);
        File file = new File(path);
        // The partial download lives next to the final path with "_temp" added.
        File tmpFile = new File(CacheUtils.getCacheFilePath(context, fileName + "_temp"));
        long downloadLength = 0;
        if (tmpFile.exists()) {
            downloadLength = tmpFile.length();
        }
        // A temp file at or past full size is deleted so the download restarts at 0; for example,
        // 400 of 1000 bytes resumes at 400, while 1000 of 1000 restarts.
        if (downloadLength>=totalLength) {
            tmpFile.delete();
        }
        // Read after the possible delete, so a removed file yields 0.
        downloadInfo.downloadedLength = tmpFile.length();
        downloadInfo.filePath = file.getAbsolutePath();
        downloadInfo.fileName = file.getName();
        return downloadInfo;
    }

    /**
     * Sends a full GET only to read the body length, and returns -1 on an IOException, a
     * non-success status, or an unknown length.
     */
    private long fetchContentLength(String link) {
        long contentLength = -1;
        Request request = new Request.Builder()
                .url(link)
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                contentLength = response.body().contentLength();
                // Closing right after reading the length ends the response without reading the
                // body.
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Maps a zero length to -1, so a reported length of zero is treated like an unknown one.
        contentLength = contentLength == 0 ? -1 : contentLength;
        return contentLength;
    }

    /**
     * The blocking transfer runs on the subscribing thread, which subscribeOn sets to the io
     * scheduler.
     */
    private class DownloadTask implements Observable.OnSubscribe<BusLine>{
        private BusLine info;

        public DownloadTask(BusLine info) {
            this.info = info;
        }

        @Override
        public void call(Subscriber<? super BusLine> subscriber) {
            startDownload(subscriber);
        }

        public void startDownload(Subscriber<? super BusLine> subscriber) {
            String url = info.url;
            long downloadedLength = info.downloadedLength;
            long totalLength = info.totalLength;
            InputStream is = null;
            FileOutputStream fos = null;
            File file = null;
            // The first emission carries the starting offset before any bytes arrive.
            subscriber.onNext(info);
            // The Range header runs from the resume offset to totalLength; with 400 of 1000 bytes
            // done it reads "bytes=400-1000".
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadedLength + "-" + totalLength)
                    .url(url)
                    .build();
            Call call = httpClient.newCall(request);
            // Replaces the null reservation with the live Call so that cancelDownload can abort
            // it.
            taskMap.put(url,call);
            Response execute = null;
            try {
                execute = call.execute();
                // If execute throws, execute stays null, and the isSuccessful call below throws a
                // NullPointerException, which the catch handles.
                file = new File(info.filePath + "_temp");
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (!execute.isSuccessful()) {
                    execute.close();
                    throw new IOException("HTTP " + execute.code());
                }
                // A 206 status means the server honoured the range; any other success status sends
                // the whole body, so the offset resets to 0.
                boolean append = execute.code() == 206;
                if (!append) {
                    downloadedLength = 0;
                    info.downloadedLength = 0;
                }
                is = execute.body().byteStream();
                // Opened in append mode for a partial reply, so new bytes follow those already in
                // the temp file, matching the Range offset; a full reply overwrites it.
                fos = new FileOutputStream(file, append);
                // Each 2048-byte chunk emits the same BusLine instance, so subscribers hold an
                // object that later chunks keep changing.
                byte[] bytes = new byte[2048];
                int count = 0;
                while ((count = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, count);
                    downloadedLength += count;
                    info.downloadedLength = downloadedLength;
                    subscriber.onNext(info);
                }
                fos.flush();
                // Removed before the rename, so a cancel arriving after this point finds no entry.
                taskMap.remove(url);
                // The temp file takes the final name at filePath.
                file.renameTo(new File(info.filePath));

                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                // a cancelled download was already removed from the map and reports no error
                if (taskMap.containsKey(url)) {
                    taskMap.remove(url);
                    subscriber.onError(e);
                }
            } finally {
                try {
                    // Both streams are closed here whether the transfer succeeded, failed or was
                    // cancelled.
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
