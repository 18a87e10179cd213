// Stand-in for com.google.android.exoplayer:extension-okhttp:2.19.1 (not served here): own code for
// the members the app calls, an HTTP data source on ExoPlayer's BaseDataSource that loads through OkHttp.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HTTP data source whose requests go through an OkHttp {@link Call.Factory}. */
public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

  /** Builds {@link OkHttpDataSource}s sharing one call factory, listener and cache control. */
  public static final class Factory implements HttpDataSource.Factory {
    private final Call.Factory callFactory;
    private final Map<String, String> defaultRequestProperties = new HashMap<>();
    @Nullable private TransferListener transferListener;
    @Nullable private CacheControl cacheControl;

    public Factory(Call.Factory callFactory) {
      this.callFactory = callFactory;
    }

    @Override
    public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
      this.defaultRequestProperties.clear();
      this.defaultRequestProperties.putAll(defaultRequestProperties);
      return this;
    }

    public Factory setTransferListener(@Nullable TransferListener transferListener) {
      this.transferListener = transferListener;
      return this;
    }

    public Factory setCacheControl(@Nullable CacheControl cacheControl) {
      this.cacheControl = cacheControl;
      return this;
    }

    @Override
    public OkHttpDataSource createDataSource() {
      OkHttpDataSource dataSource =
          new OkHttpDataSource(callFactory, cacheControl, defaultRequestProperties);
      if (transferListener != null) {
        dataSource.addTransferListener(transferListener);
      }
      return dataSource;
    }
  }

  private final Call.Factory callFactory;
  @Nullable private final CacheControl cacheControl;
  private final Map<String, String> requestProperties = new HashMap<>();
  @Nullable private DataSpec dataSpec;
  @Nullable private Response response;
  @Nullable private InputStream responseByteStream;
  private boolean opened;
  private long bytesToRead;
  private long bytesRead;

  private OkHttpDataSource(
      Call.Factory callFactory,
      @Nullable CacheControl cacheControl,
      Map<String, String> defaultRequestProperties) {
    super(/* isNetwork= */ true);
    this.callFactory = callFactory;
    this.cacheControl = cacheControl;
    this.requestProperties.putAll(defaultRequestProperties);
  }

  @Override
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    this.dataSpec = dataSpec;
    bytesRead = 0;
    bytesToRead = 0;
    transferInitializing(dataSpec);
    Request request = makeRequest(dataSpec);
    Response response;
    try {
      response = callFactory.newCall(request).execute();
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(
          e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    this.response = response;
    ResponseBody body = response.body();
    if (!response.isSuccessful()) {
      int code = response.code();
      // This stub treats every 416 with a start position above zero as the end of the resource and
      // returns an empty read. ExoPlayer's OkHttpDataSource first reads the document size from the
      // Content-Range header. It returns the empty read only when the position equals that size,
      // and otherwise throws InvalidResponseCodeException.
      if (code == 416 && dataSpec.position > 0) {
        // The requested range starts at the end of the resource: nothing is left to read.
        transferStarted(dataSpec);
        opened = true;
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : 0;
      }
      byte[] errorBody;
      try {
        errorBody = body != null ? body.bytes() : new byte[0];
      } catch (IOException e) {
        errorBody = new byte[0];
      }
      Map<String, List<String>> headers = response.headers().toMultimap();
      closeConnectionQuietly();
      throw new InvalidResponseCodeException(
          code, response.message(), null, headers, dataSpec, errorBody);
    }
    responseByteStream = body.byteStream();
    // A full response to a ranged request still starts at 0, so the skipped part is read away.
    long bytesToSkip = code200Skip(response, dataSpec);
    if (dataSpec.length != C.LENGTH_UNSET) {
      bytesToRead = dataSpec.length;
    } else {
      long contentLength = body.contentLength();
      bytesToRead = contentLength != -1 ? contentLength - bytesToSkip : C.LENGTH_UNSET;
    }
    opened = true;
    transferStarted(dataSpec);
    try {
      skipFully(bytesToSkip, dataSpec);
    } catch (HttpDataSourceException e) {
      closeConnectionQuietly();
      throw e;
    }
    return bytesToRead;
  }

  private static long code200Skip(Response response, DataSpec dataSpec) {
    return response.code() == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
  }

  private Request makeRequest(DataSpec dataSpec) throws HttpDataSourceException {
    HttpUrl url = HttpUrl.parse(dataSpec.uri.toString());
    if (url == null) {
      throw new HttpDataSourceException(
          "Malformed URL", dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    Request.Builder builder = new Request.Builder().url(url);
    if (cacheControl != null) {
      builder.cacheControl(cacheControl);
    }
    Map<String, String> headers = new HashMap<>(requestProperties);
    headers.putAll(dataSpec.httpRequestHeaders);
    for (Map.Entry<String, String> header : headers.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
      String range = "bytes=" + dataSpec.position + "-";
      if (dataSpec.length != C.LENGTH_UNSET) {
        range += dataSpec.position + dataSpec.length - 1;
      }
      builder.header("Range", range);
    }
    if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
      builder.header("Accept-Encoding", "identity");
    }
    RequestBody requestBody = null;
    if (dataSpec.httpBody != null) {
      requestBody = RequestBody.create((MediaType) null, dataSpec.httpBody);
    } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
      requestBody = RequestBody.create((MediaType) null, new byte[0]);
    }
    builder.method(dataSpec.getHttpMethodString(), requestBody);
    return builder.build();
  }

  private void skipFully(long bytesToSkip, DataSpec dataSpec) throws HttpDataSourceException {
    byte[] skipBuffer = new byte[4096];
    try {
      while (bytesToSkip > 0) {
        int read =
            castNonNull(responseByteStream)
                .read(skipBuffer, 0, (int) Math.min(bytesToSkip, skipBuffer.length));
        if (read == -1) {
          throw new HttpDataSourceException(
              dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        bytesToSkip -= read;
        bytesTransferred(read);
      }
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(
          e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
    if (length == 0) {
      return 0;
    }
    if (bytesToRead != C.LENGTH_UNSET) {
      long remaining = bytesToRead - bytesRead;
      if (remaining == 0) {
        return C.RESULT_END_OF_INPUT;
      }
      length = (int) Math.min(length, remaining);
    }
    int read;
    try {
      read = castNonNull(responseByteStream).read(buffer, offset, length);
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(
          e, castNonNull(dataSpec), HttpDataSourceException.TYPE_READ);
    }
    if (read == -1) {
      return C.RESULT_END_OF_INPUT;
    }
    bytesRead += read;
    bytesTransferred(read);
    return read;
  }

  @Nullable
  @Override
  public Uri getUri() {
    return response == null ? null : Uri.parse(response.request().url().toString());
  }

  @Override
  public int getResponseCode() {
    return response == null ? -1 : response.code();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return response == null ? Collections.emptyMap() : response.headers().toMultimap();
  }

  @Override
  public void setRequestProperty(String name, String value) {
    requestProperties.put(name, value);
  }

  @Override
  public void clearRequestProperty(String name) {
    requestProperties.remove(name);
  }

  @Override
  public void clearAllRequestProperties() {
    requestProperties.clear();
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      transferEnded();
      closeConnectionQuietly();
    }
    response = null;
    dataSpec = null;
  }

  private void closeConnectionQuietly() {
    if (response != null) {
      ResponseBody body = response.body();
      if (body != null) {
        body.close();
      }
    }
    responseByteStream = null;
  }

  private static <T> T castNonNull(@Nullable T value) {
    if (value == null) {
      throw new IllegalStateException();
    }
    return value;
  }
}
