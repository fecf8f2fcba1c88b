/*
 * Frames each message on a stream as a four-byte big-endian length followed by the payload,
 * flushed at once; running and ready are volatile flags shared across threads.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class MessageSender
{
   private final DataOutputStream out;
   public volatile boolean running = true;
   public volatile boolean ready;

   public MessageSender(OutputStream out)
   {
      this.out = new DataOutputStream(out);
   }

   /**
    * Write a message's length, then its bytes.
    */
   public static void send(MessageSender sender, Message msg) throws IOException
   {
      // A two-byte payload thus gets the prefix 0,0,0,2 before its bytes.
      sender.out.writeInt(msg.data.length);
      sender.out.write(msg.data);
      sender.out.flush();
   }
}
