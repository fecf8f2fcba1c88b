/*
 * Tests MessageQueueWriter on its own thread: queued messages must stay unsent until the sender is
 * ready, then appear in order, and a failed send must end run.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import org.junit.Test;

public class MessageQueueWriterTest
{
   @Test(timeout = 5000)
   public void sendsInOrderOnceReady() throws Exception
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      MessageSender sender = new MessageSender(out);
      MessageQueueWriter writer = new MessageQueueWriter(sender);
      Thread thread = new Thread(writer);
      thread.start();
      writer.enqueue(new Message(new byte[] {1}));
      writer.enqueue(new Message(new byte[] {2, 3}));
      Thread.sleep(100);
      // Both messages are queued, yet nothing may be written before ready is set.
      assertEquals(0, out.size());
      sender.ready = true;
      while (out.size() < 11) Thread.sleep(5);
      // Clearing running lets the writer thread finish, so join returns.
      sender.running = false;
      thread.join();
      // Frames of 4+1 and 4+2 bytes give the 11 bytes waited for above.
      assertArrayEquals(new byte[] {0, 0, 0, 1, 1, 0, 0, 0, 2, 2, 3}, out.toByteArray());
   }

   @Test(timeout = 5000)
   public void failedSendEndsRun()
   {
      // An unconnected pipe makes the write throw IOException; run must then return, or the
      // timeout fails the test.
      MessageSender sender = new MessageSender(new PipedOutputStream());
      sender.ready = true;
      MessageQueueWriter writer = new MessageQueueWriter(sender);
      writer.enqueue(new Message(new byte[] {1}));
      writer.run();
   }
}
