/*
 * Keeps one shared list of completion listeners and passes a single completion signal to each of
 * them. NormalDownloadListener.completed calls notifyComplete once a finished download has been
 * tagged and recorded.
 */
package app.download;

import java.util.ArrayList;

public class CompletionNotifier
{
   public static CompletionNotifier instance;

   public ArrayList<CompletionListener> listeners = new ArrayList<>();

   /**
    * Creates the shared instance on first use. The second null check inside the class lock stops
    * two threads that both saw null from each creating an instance.
    */
   public static CompletionNotifier getInstance()
   {
      if (instance == null)
      {
         synchronized (CompletionNotifier.class)
         {
            if (instance == null)
            {
               instance = new CompletionNotifier();
            }
         }
      }
      return instance;
   }

   public void addListener(CompletionListener listener)
   {
      if (listeners.contains(listener)) return;
      listeners.add(listener);
   }

   public void removeListener(CompletionListener listener)
   {
      listeners.remove(listener);
   }

   /**
    * 完成通知
    */
   public void notifyComplete()
   {
      for(CompletionListener listener : listeners)
      {
         listener.onComplete();
      }
   }

   /** 定义监听下载过程方法 */
   public interface CompletionListener
   {
      /** 完成通知 */
      void onComplete();
   }
}
