/*
 * Runnable that drives one pass over the editor it holds: it calls access$7200, pipeline.a(),
 * access$6300 with 0.0F, hands multipleMediaSource.f() to progressTracker.a() and calls
 * commandProcessor.b(). pipeline.c() runs on both the success and the failure path, and each
 * exception goes to access$6800.
 */
package com.tencent.rtmp.videoedit.a;

import java.io.IOException;

final class f
  implements Runnable
{
  final e editor;
  
  f(e editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void run()
  {
    try
    {
      e.access$7200(this.editor);
      this.editor.pipeline.a();
      e.access$6300(this.editor, 0.0F);
      this.editor.progressTracker.a(this.editor.multipleMediaSource.f());
      this.editor.commandProcessor.b();
    }
    catch (Exception exception)
    {
      // The pipeline is closed on failure as well; both errors are reported if closing fails too
      try
      {
        this.editor.pipeline.c();
        e.access$6800(this.editor, exception);
        return;
      }
      catch (IOException closeException)
      {
        e.access$6800(this.editor, exception);
        e.access$6800(this.editor, closeException);
        return;
      }
    }
    try
    {
      this.editor.pipeline.c();
    }
    catch (IOException closeException)
    {
      e.access$6800(this.editor, closeException);
      // A failed close on the success path returns here, so access$6300 with 1.0F and access$7700
      // run only when nothing threw.
      return;
    }
    e.access$6300(this.editor, 1.0F);
    e.access$7700(this.editor);
  }
}
