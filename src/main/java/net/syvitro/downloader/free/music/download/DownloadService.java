/*
 * Foreground service that starts downloads for the DownloadBean sent in the "data" extra and later
 * muxes a separately downloaded audio track into its video. A bean with an audioUrl takes the
 * two-stream path: the audio part and the main stream are both downloaded with mergeListener.
 * mergeDownloaded passes a finished file's name and path to mergeByExtension, which looks for the
 * partner file and, if it exists, runs TrackMergeTask. Other beans download to a directory and
 * name chosen by type, and each started task is recorded through MediaDao with the id returned by
 * start. tagAudioFile, addItunesTags and shiftChunkOffsets rewrite an MP4 file with title and
 * artist metadata.
 */
package net.syvitro.downloader.free.music.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.ChunkOffsetBox;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MetaBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.StaticChunkOffsetBox;
import com.coremedia.iso.boxes.UserDataBox;
import com.coremedia.iso.boxes.apple.AppleItemListBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.boxes.apple.AppleArtist2Box;
import com.googlecode.mp4parser.boxes.apple.AppleArtistBox;
import com.googlecode.mp4parser.boxes.apple.AppleNameBox;
import com.googlecode.mp4parser.util.Path;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import app.dao.MediaDao;
import app.download.LargeFileDownloadListener;
import app.download.NormalDownloadListener;
import app.download.MergeDownloadListener;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;

public class DownloadService extends Service {
    /**
     * Each listener is built with this service, and one instance of each is shared by every task
     * started here.
     */
    public FileDownloadLargeFileListener largeFileListener=new LargeFileDownloadListener(this);
    public FileDownloadListener downloadListener=new NormalDownloadListener(this);
    public FileDownloadListener mergeListener=new MergeDownloadListener(this);
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
    }

    public final void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel_02";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Music", NotificationManager.IMPORTANCE_MIN);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                    new Intent(this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_small_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setLargeIcon(Icon.createWithResource(this, R.mipmap.ic_small_icon))
                    .setContentText("Free Music")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setShowWhen(false)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .build();
            startForeground(1, notification);
        } else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                        new Intent(this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder = new Notification.Builder(this)
                        .setSmallIcon(R.mipmap.ic_small_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText("Free Music")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setOngoing(true);
                builder.setPriority(Notification.PRIORITY_MIN);
                builder.setWhen(System.currentTimeMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    builder.setShowWhen(false);
                }
                Notification notification = builder.build();
                startForeground(1, notification);
            }catch (Exception e){e.printStackTrace();}
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing bean starts nothing.
        if(intent!=null){
            DownloadBean bean=intent.getParcelableExtra("data");
            if(bean!=null){
                // A non-empty audioUrl means the audio comes as a separate stream; every other
                // bean goes to startAudioDownload, which still picks the directory and listener by
                // type.
                if(!AppUtils.isEmpty(bean.audioUrl)){
                    startVideoDownload(bean);
                }else {
                    startAudioDownload(bean);
                }
            }
        }
        // Returns the base Service value for the start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates the audio directory on first use; the result of mkdirs is not checked.
     */
    public final File getAudioDir(){
        File dir=new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"music/download/audio");
        if(!dir.exists()) dir.mkdirs();
        return dir;
    }

    // downloads the separate audio stream (unless already present) and the main stream, to be merged afterwards
    public final void startVideoDownload(DownloadBean bean) {
        // The audio part is named md5(title)+".m4a.merge" and the video md5(title)+".mp4".
        // mergeByExtension finds the partner by swapping these suffixes. An existing audio part is
        // not downloaded again.
        File check=new File(getAudioDir().getAbsolutePath(), AppUtils.md5(bean.title)+".m4a.merge");
        if(!check.exists()){
            // The audio part uses the same headers and retry count as the main stream, is given no
            // tag and is not recorded in MediaDao.
            BaseDownloadTask task=FileDownloader.getImpl().create(bean.audioUrl)
                    .addHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.96 Safari/537.36")
                    .addHeader("Referer","https://www.youtube.com")
                    .addHeader("X-Client-Data", "CIi2yQEIo7bJAQjBtskBCKmdygEIqKPKAQixp8oBCL+nygEI4qjKAQi4qsoB")
                    .setAutoRetryTimes(3)
                    .setCallbackProgressTimes(-1)
                    .setPath(check.getAbsolutePath())
                    .setListener(mergeListener);
            task.start();
        }

        // For a type 1 bean the path is md5(title)+".mp4" in the video directory, the name
        // mergeByExtension expects.
        BaseDownloadTask task=FileDownloader.getImpl().create(bean.url)
                .addHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.96 Safari/537.36")
                .addHeader("Referer","https://www.youtube.com")
                .addHeader("X-Client-Data", "CIi2yQEIo7bJAQjBtskBCKmdygEIqKPKAQixp8oBCL+nygEI4qjKAQi4qsoB")
                .setAutoRetryTimes(3)
                .setCallbackProgressTimes(30)
                .setPath(getTypeDir(bean).getAbsolutePath()+ File.separator+getFileName(bean))
                .setListener(mergeListener);
        // start returns the task id, which is stored on the bean before the bean is saved.
        bean.id=task.start();
        MediaDao.getInstance().addDownload(this,bean);
    }

    /**
     * The bean is attached as the task tag for the listener; a type 1 bean still gets
     * mergeListener even though it has no separate audio URL.
     */
    public final void startAudioDownload(DownloadBean bean) {
        BaseDownloadTask task=FileDownloader.getImpl().create(bean.url)
                .addHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.96 Safari/537.36")
                .addHeader("Referer","https://www.youtube.com")
                .addHeader("X-Client-Data", "CIi2yQEIo7bJAQjBtskBCKmdygEIqKPKAQixp8oBCL+nygEI4qjKAQi4qsoB")
                .setAutoRetryTimes(3)
                .setCallbackProgressTimes(30)
                .setPath(getTypeDir(bean).getAbsolutePath()+ File.separator+getFileName(bean))
                .setTag(bean)
                .setListener(bean.type==1?mergeListener:downloadListener);
        bean.id=task.start();
        MediaDao.getInstance().addDownload(this,bean);
    }

    // type 2 is audio, type 1 is video
    public final File getTypeDir(DownloadBean bean){
        File dir=null;
        if(bean.type==2){
            dir=new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"music/download/audio");
        }else if(bean.type==1){
            dir=new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"music/download/video");
        }
        if(!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * Returns null for any type other than 1 or 2. Because the name is md5 of the title, the same
     * title always maps to the same file name; for example, a type 2 bean gets md5(title)+".m4a".
     */
    public final String getFileName(DownloadBean bean){
        String suffix=null;
        if(bean.type==2) suffix=".m4a";
        else if(bean.type==1) suffix=".mp4";
        else return null;

        return AppUtils.md5(bean.title)+suffix;
    }


    /**
     * Static entry point that forwards to the given instance's mergeByExtension.
     */
    public static void mergeDownloaded(DownloadService service,String name,String path){
        service.mergeByExtension(name,path);
    }

    // merges once both the video and its separate audio part have finished downloading
    public final synchronized void mergeByExtension(String name,String path){
        if(name.endsWith(".mp4")){
            // Example: abc.mp4 becomes abc.m4a.merge and is looked up in the audio directory;
            // replace changes every occurrence of .mp4 in the name.
            name=name.replace(".mp4",".m4a.merge");
            File audio=new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"music/download/audio/"+name);
            if(audio.exists()) {
                new TrackMergeTask().executeOnExecutor(Executors.newCachedThreadPool(), audio.getAbsolutePath(), path);
            }
        }else if(name.endsWith(".m4a.merge")){
            // A finished audio part is tagged in place with the literal values "title" and
            // "artist" before its video partner is checked.
            tagAudioFile(path,"title","artist");
            name=name.replace(".m4a.merge",".mp4");
            File video=new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"music/download/video/"+name);
            if(video.exists()) {
                // In both branches the audio path is passed first and the video path second, the
                // order mergeTracks expects; each merge runs on a newly created cached thread
                // pool.
                new TrackMergeTask().executeOnExecutor(Executors.newCachedThreadPool(), path, video.getAbsolutePath());
            }
        }
    }

    /**
     * Rebuilds the file with mp4parser and writes it to a temporary file, then renames that file
     * to the original name, but only if deleting the original succeeds. The temporary path is the
     * directory string with createId and the time appended, so directory /a/b with times 100 and
     * 105 gives /a/b100105.m4a. An IOException before the delete is printed and leaves the
     * original in place.
     */
    public final void tagAudioFile(String filePath,String title, String artist) {
        String createId=System.currentTimeMillis()+"";
        String path=filePath.substring(0,filePath.lastIndexOf("/"));
        try {
            Movie movie = MovieCreator.build(filePath);
            Container out = new DefaultMp4Builder().build(movie);
            if(title!=null&&artist!=null) {
                addItunesTags(out,artist,title);
            }
            long currentTime=System.currentTimeMillis();
            FileOutputStream fos = new FileOutputStream(new File(path+createId+currentTime+".m4a"));
            try {
                out.writeContainer(fos.getChannel());
            } finally {
                fos.close();
            }
            File origin=new File(filePath);
            if(origin.delete()){
                File file=new File(path+createId+currentTime+".m4a");
                file.renameTo(origin);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first top-level box whose type contains "moov" and appends udta, meta, an mdir
     * handler and an item list holding a name box and two artist boxes; without a moov box the
     * container is left unchanged. The new udta enlarges moov, so the chunk offsets are shifted by
     * the size of udta.
     */
    public final void addItunesTags(Container out, String artist, String title) {
        List<Box> containerBoxes = out.getBoxes();
        MovieBox moov=null;
        for (Box box : containerBoxes) {
            if(box.getType().contains("moov")) {
                moov = (MovieBox) box;
                break;
            }
        }
        if(moov!=null) {
            UserDataBox udta = new UserDataBox();
            moov.addBox(udta);
            MetaBox meta=new MetaBox();
            udta.addBox(meta);
            HandlerBox handlerBox = new HandlerBox();
            handlerBox.setName(null);
            handlerBox.setHandlerType("mdir");
            meta.addBox(handlerBox);
            AppleItemListBox ils = new AppleItemListBox();
            meta.addBox(ils);
            AppleNameBox nameBox=new AppleNameBox();
            nameBox.setValue(title);
            ils.addBox(nameBox);
            AppleArtistBox artistBox=new AppleArtistBox();
            artistBox.setValue(artist);
            ils.addBox(artistBox);
            AppleArtist2Box artist2Box=new AppleArtist2Box();
            artist2Box.setValue(artist);
            ils.addBox(artist2Box);
            shiftChunkOffsets(out, udta.getSize());
        }
    }

    // the added metadata moves the media data, so every chunk offset is shifted by its size
    public final void shiftChunkOffsets(Container out, long movieBoxSize) {
        // Matches the stco box of each track, taking the first mdia, minf and stbl at each level.
        List<Box> stcoBoxes = Path.getPaths(out, "/moov[0]/trak/mdia[0]/minf[0]/stbl[0]/stco[0]");
        for (Box stco : stcoBoxes) {
            List<Box> oldBoxes = stco.getParent().getBoxes();
            // Copied into a LinkedList so that the old box can be removed and the replacement
            // added before setBoxes.
            oldBoxes = new LinkedList<>(oldBoxes);
            oldBoxes.remove(stco);
            long[] chunkOffsets=((ChunkOffsetBox)stco).getChunkOffsets();
            for (int i = 0; i < chunkOffsets.length; i++) {
                // Example: offsets 1000 and 5000 with a 90-byte udta become 1090 and 5090.
                chunkOffsets[i] += movieBoxSize;
            }
            StaticChunkOffsetBox ns = new StaticChunkOffsetBox();
            ns.setChunkOffsets(chunkOffsets);
            // The replacement is appended at the end of the parent's children, not in the old
            // box's position.
            oldBoxes.add(ns);
            stco.getParent().setBoxes(oldBoxes);
        }
    }

    /**
     * Runs mergeTracks off the main thread, with params[0] as the audio path and params[1] as the
     * video path; any exception is printed, and the task always returns null.
     */
    class TrackMergeTask extends AsyncTask<String,Void,Void>{

        @Override
        public Void doInBackground(String... params) {
            try{
                mergeTracks(params[0],params[1]);
            }catch (Exception e){e.printStackTrace();}
            return null;
        }

        /**
         * Adds the first track of the audio file to the video's movie and writes the result to a
         * temporary file named in the same way as in tagAudioFile. It then deletes the audio part
         * and replaces the video with the result, but only if deleting the video succeeds.
         */
        public final void mergeTracks(String audioPath,String videoPath) {
            String createId=System.currentTimeMillis()+"";
            String path=videoPath.substring(0,videoPath.lastIndexOf("/"));
            try {
                Movie movieOne = MovieCreator.build(videoPath);
                Movie movieTwo = MovieCreator.build(audioPath);
                Track two = movieTwo.getTracks().get(0);
                movieOne.addTrack(two);
                Container out=new DefaultMp4Builder().build(movieOne);
                long currentTime=System.currentTimeMillis();
                FileOutputStream fos = new FileOutputStream(new File(path+createId+currentTime+".mp4"));
                try {
                    out.writeContainer(fos.getChannel());
                } finally {
                    fos.close();
                }
                File au=new File(audioPath);
                // The audio part is deleted once writing has finished, whether or not the video
                // replacement succeeds.
                au.delete();
                File vi=new File(videoPath);
                if(vi.delete()){
                    File file=new File(path+createId+currentTime+".mp4");
                    file.renameTo(vi);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
