/*
 * Runs one background worker that downloads queued ECG recordings, one after another, into a
 * private ecgfiles folder and hands each finished record to DownloadHandler. The worker holds lock
 * for its whole run and releases it only while waiting on an empty queue, which enqueue's notify
 * ends. A record leaves the queue when its stream ends or its URL is malformed. A record that hits
 * an I/O error stays queued and is tried again on the next pass.
 */
package net.solreren.wecare.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.service.EcgFileRepository;

public class EcgFileDownloader extends Thread {
    Context context;
    private String storageDir;
    private Object lock = new Object();
    EcgFileRepository ecgFileStore;
    private List<EcgFile> pendingFiles = Collections.synchronizedList(new ArrayList<EcgFile>());
    private boolean stopped = false;
    private static EcgFileDownloader instance;
    private EcgFileDownloader(Context context,String storageDir){
        this.context=context;
        this.storageDir=storageDir;
        if(!new File(this.storageDir).exists()){
            new File(this.storageDir).mkdirs();
        }

    }
    /**
     * The first call fixes the context and storage folder and starts the thread. Later calls
     * return the same running instance, whatever context they pass.
     */
    public static EcgFileDownloader getInstance(Context context){
        if(instance==null){
            instance=new EcgFileDownloader(context,context.getApplicationInfo().dataDir+"/ecgfiles");
            instance.start();
        }
        return instance;
    }
    public void enqueue(EcgFile ecgFile){
        // Only the step from empty to non-empty needs a wake-up, because the worker waits only on
        // an empty queue. The worker owns lock except while it waits, so this block can enter only
        // once the worker is waiting.
        if(pendingFiles.size()==0){
            pendingFiles.add(ecgFile);
            synchronized (lock){
                lock.notify();
            }
        }else{
            pendingFiles.add(ecgFile);
        }

    }
    /**
     * The handler is bound to the looper of the thread that first calls getInstance, so finished
     * records are saved on that thread rather than on the worker.
     */
    private Handler handler=new DownloadHandler(this);
    public void run(){
        synchronized (lock){
            while (!stopped){
                for(int i=0;i<pendingFiles.size();i++){
                    if(stopped){
                        break;
                    }
                    Log.d("dddd","downloadfile thread is running");
                    try {
                        URL url = new URL(pendingFiles.get(i).getUrl());
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.connect();
                        // The file is named after the record id and replaces any earlier copy, so
                        // a retried download starts from an empty file.
                        File file=new File(storageDir+"/"+pendingFiles.get(i).getRecordId());
                        if(file.exists()){
                            file.delete();
                        }
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        int totalLength=con.getContentLength();
                        int length = 0;
                        int received=0;
                        byte[] buffer = new byte[1024];
                        InputStream is = con.getInputStream();
                        while(true) {
                            if(stopped){
                                return;
                            }
                            length = is.read(buffer);
                            if(length < 0) {
                                // A download counts as complete when the server sent no length
                                // (-1) or when the byte count matches it. With a length of 4096,
                                // only 4096 bytes received counts; anything short sends message 2,
                                // which DownloadHandler ignores.
                                if(totalLength<0||received==totalLength){
                                    pendingFiles.get(i).setPath(storageDir+"/"+pendingFiles.get(i).getRecordId());
                                    Message message= Message.obtain();
                                    message.obj=pendingFiles.get(i);
                                    message.what=0;
                                    handler.sendMessage(message);
                                }else{
                                    handler.sendEmptyMessage(2);
                                }
                                pendingFiles.remove(i);
                                con.disconnect();
                                is.close();
                                fos.close();
                                break;
                            }
                            received+=length;
                            fos.write(buffer, 0, length);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        pendingFiles.remove(i);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(pendingFiles.size()<=0) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
