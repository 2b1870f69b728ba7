/*
 * Read-only holder for a resource response: its data stream, MIME type and encoding.
 * WebViewClientApi.shouldInterceptRequest returns one.
 */
package com.tencent.smtt.extension.webview;

import java.io.InputStream;

public class ResourceResponse
{

  private InputStream data;
  
  private String mimeType;
  
  private String encoding;

  public InputStream getData()
  {
    return data;
  }

  public String getEncoding()
  {
    return encoding;
  }

  public String getMimeType()
  {
    return mimeType;
  }
}
