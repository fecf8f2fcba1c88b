package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueWriter
   implements Runnable
{
   private final MessageSender sender;
   private final Vector        queue;

   public MessageQueueWriter(MessageSender sender)
   {
      this.sender = sender;
      queue = new Vector();
   }

   /**
    * Enqueue an outgoing message to queue.
    * @param msg The message to queue
    */
   public final void enqueue(Message msg)
   {
      queue.addElement(msg);
   }

   /**
    * Continuously check the outgoing messages, and process them.
    */
   public final void run()
   {  
      // Any IOException from a send ends this thread; messages still queued stay unsent.
      try
      {
         while (sender.running)
         {
        	 // While the sender is not ready, messages pile up and are all sent once it is.
        	 if(sender.ready){
        		 while (queue.size() > 0) // first process leftover queue
        		 {
        			 // get message and remove from queue
        			 Message msg = (Message)queue.elementAt(0);
        			 // Taking index 0 keeps enqueue order.
        			 queue.removeElementAt(0);

        			 // send message
        			 MessageSender.send(sender, msg);
        		 }
        	 }
        	 
            // wait ten millis
            try { Thread.sleep(10); } catch (InterruptedException e) {}
         }
      } catch (IOException e) { e.printStackTrace(); }
   }
}
