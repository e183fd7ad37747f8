/*
 * Wraps one OkHttp client to offer network-state checks, GET and form POST requests that return
 * either the raw Response or the body text, and downloads. Both constructors call initOkhttp,
 * which builds mOkHttpClient, and every request method sends through that client. File downloads
 * go from the download overloads to doDownload, which writes into a ".part" file and resumes with
 * Range requests until the full length is on disk; the file is then moved onto the destination.
 * Image downloads go through doDownloadImage, which keeps the bytes in memory and returns a
 * DBCache record filled from the response headers. Temp file paths come from the GlobalSandbox
 * given to the constructor.
 */
package com.hp.eos.android.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.ConfigurationException;
import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.data.DBCache;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.JSONUtil;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.view.ProgressMonitor;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.NullArgumentException;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpServiceImpl implements HttpService {

	private static final String TAG = HttpServiceImpl.class.getSimpleName();
	/**
	 * Must match the whole Content-Range value, for example "bytes 100-199/1000", giving start
	 * 100, end 199 and total 1000. A header with "*" in place of a number does not match.
	 */
	private static final Pattern PATTERN_RANGE = Pattern.compile("bytes\\s(\\d+)\\-(\\d+)/(\\d+)");
	/**
	 * Set only by the sandbox constructor; getTempFile needs it, so with the no-argument
	 * constructor it is null there.
	 */
	private GlobalSandbox globalSandbox;
	
	private static final String COOKIE_SPLIT = "|";
	private static final int DEFAULT_BUFFER_SIZE = 8192;
	/**
	 * Leaves globalSandbox null, so the download overloads that derive a temp file cannot be used
	 * on this instance.
	 */
	public HttpServiceImpl() {
		initOkhttp();
	}
	
	public HttpServiceImpl(GlobalSandbox cxt) {
		globalSandbox = cxt;
		initOkhttp();
	}

	/**
	 * Shared by every request method; it stays null if initOkhttp catches a
	 * ConfigurationException.
	 */
	OkHttpClient mOkHttpClient;
	
	public void initOkhttp() {
		try {
			// With a config, the connect timeout comes from its HTTP timeout in milliseconds;
			// without one it is 24000 ms. Read and write timeouts are 60 s either way, and
			// redirects are followed.
			SystemConfig systemConfig = CAPManager.getDefaultConfig();
			if(null!=systemConfig){
				OkHttpClient.Builder builder=new OkHttpClient.Builder()
				.connectTimeout(systemConfig.getHttpTimeout(), TimeUnit.MILLISECONDS) //连接到源服务器超时
				.sslSocketFactory(createSSLSocketFactory(), defaultTrustManager())
				.writeTimeout(60L, TimeUnit.SECONDS)//向源服务器传送数据超时
				.followRedirects(true)
				.followSslRedirects(true)
				.readTimeout(60L, TimeUnit.SECONDS);//从源服务器读取数据超时
				// builder is non-null at this point, so the client comes from the instrumentation
				// helper's builderInit rather than builder.build().
				mOkHttpClient = null == builder ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
			}else{
				OkHttpClient.Builder builder=new OkHttpClient.Builder()
				.connectTimeout(24000L, TimeUnit.MILLISECONDS)
				.sslSocketFactory(createSSLSocketFactory(), defaultTrustManager())
				.writeTimeout(60L, TimeUnit.SECONDS)//向源服务器传送数据超时
				.followRedirects(true)
				.followSslRedirects(true)
				.readTimeout(60L, TimeUnit.SECONDS);
				mOkHttpClient = null == builder ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
			}
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isConnected() {
		// Returns true only when the system reports an active network that is connected, whatever
		// its type.
		ConnectivityManager connMgr = (ConnectivityManager) (CAPManager.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();

		return activeNetInfo != null && activeNetInfo.isConnected();
	}

	@Override
	public boolean isMobile() {
		ConnectivityManager connMgr = (ConnectivityManager) (CAPManager.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Looks up the mobile network by type, so it reports that network even when it is not the
		// active one.
		NetworkInfo mobNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		return mobNetInfo != null && mobNetInfo.isConnected();
	}

	@Override
	public boolean isWifi() {
		ConnectivityManager connMgr = (ConnectivityManager) (CAPManager.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return wifiNetInfo != null && wifiNetInfo.isConnected();
	}

	//--------------------------------------------------
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	/**
	 * The body is either a JSON object made from formParams or a form-encoded body. In the form
	 * case each value goes through +"", so a null value is sent as the text "null". The post
	 * method always passes false, so the form branch is the one it uses.
	 */
	private Request buildPostRequest(String url,HashMap<String, Object> formParams,Headers headers, boolean useJSON) throws JSONException {

		RequestBody formBody = null;
		if(useJSON){
			formBody = RequestBody.create(JSON, JSONUtil.fromJavaMap(formParams).toString());
		}else{
			FormBody.Builder builderForm = new FormBody.Builder();
			for (Map.Entry<String, Object> entry : formParams.entrySet()) {
				builderForm.add(entry.getKey(), entry.getValue()+"");
			}
			formBody = builderForm.build();
		}
		Request.Builder builder = new Request.Builder()
				.url(url);
		// headers
		try {
			SystemConfig systemConfig = CAPManager.getDefaultConfig();
			if(null!=systemConfig){
				// The configured user agent gets " (okhttp)" appended. builder.headers below
				// replaces every header set so far, so when the caller passes headers this
				// User-Agent is dropped.
				builder.removeHeader("User-Agent").addHeader("User-Agent", systemConfig.getHttpUserAgent() + " (okhttp)");
			}
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}

		if (null != headers) {
			builder.headers(headers);
		}
		Request request = builder.post(formBody)
				.build();
		return request;
	}
	  
	private String buildUrl(String url, HashMap<String, Object> params) {
		if (null != params && !params.isEmpty()) {
			StringBuilder sb = new StringBuilder(url);
			if(url.contains("?")){ //url已经带参数
				sb.append('&');
			}else{
				sb.append('?');
			}

			for (Map.Entry<String, Object> entry : params.entrySet()) {
				sb.append(URLEncoder.encode(entry.getKey()));
				sb.append('=');
				Object temp = entry.getValue();
				if(null!=temp){
					sb.append(URLEncoder.encode("" + temp));
				}
				sb.append('&');
			}
			sb.setLength(sb.length() - 1);
			return sb.toString();
		} else {
			return url;
		}
	}

	/**
	 * The platform's default trust manager, the one createSSLSocketFactory's context uses. OkHttp
	 * is given it with the factory, since it cannot read it back out of every platform's factory.
	 */
	public static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore makes the factory use the platform's default
			// trusted certificates.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Passing null key and trust managers to SSLContext.init selects the platform defaults. On any
	 * exception the error is printed and null is returned.
	 */
	private static SSLSocketFactory createSSLSocketFactory() {
		SSLSocketFactory ssfFactory = null;

		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (Exception e) {
		    e.printStackTrace();
		}

		return ssfFactory;
	}
	
	protected File getTempFile(String url, final boolean query) {
		String pre = url;
		if (!query && url.contains("?")) {
			pre = url.substring(0, url.indexOf("?"));
		}
		return new File(globalSandbox.getTempRoot(), new String(Hex.encodeHex(DigestUtils.md5(pre))));
	}
	
	/**
	 * Fills destFile and resumes from its current length. For example, with 1000 bytes on disk it
	 * sends "Range: bytes=1000-". A 206 reply of "bytes 1000-4999/5000" gives startPos 1000 and
	 * contentSize 5000; the file is seeked to 1000, 4000 bytes are written, and 5000 >= 5000 ends
	 * the loop with true. If the stream ends early, the loop sends a new request from the new
	 * length. Every failure path cancels the monitor and returns false.
	 */
	private boolean doDownload(String url, File destFile, final ProgressMonitor progMonitor) {
		long contentSize = 0;
		long localSize = 0;
		if (destFile.exists()) {
			localSize = destFile.length();
		} else {
			File parentFile = destFile.getParentFile();
			if (!parentFile.exists() || !parentFile.isDirectory()) {
				// Creates missing parent directories before the RandomAccessFile below opens the
				// file for writing.
				parentFile.mkdirs();
			}
		}

		Response httpResponse = null;
		ResponseBody entry = null;
		InputStream is = null;
		RandomAccessFile bw = null;
		try {
			// keep requesting the remaining bytes until the whole content is written
			while (true) {
				final Request.Builder httpGet = new Request.Builder()
						.url(url);
				// try to go on if the destination file exists
				if (localSize != 0) {
					httpGet.addHeader("Range", "bytes=" + localSize + '-');
				}
				httpGet.addHeader("User-Agent", "ua:" + System.getProperty("http.agent"));

				Request request = httpGet.build();
				Call call = mOkHttpClient.newCall(request);
				try {
						httpResponse = call.execute();
				} catch (IOException ex) {
	                Log.d(TAG,"Unable to execute the HTTP request to access: " + url, ex);
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return false;
				}

				entry = httpResponse.body();
				if (null == entry) {
	                Log.d(TAG,"Unable to get the response entry from: " + url);
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return false;
				}

				int status = httpResponse.code();
				long startPos;
				// A full 200 reply restarts writing at offset 0 even when bytes were already on
				// disk. If the server gives no length, contentLength is -1, so any pass satisfies
				// the completion check below.
				if (status == 200) {
					contentSize = entry.contentLength();
					contentSize = entry.contentLength();
					startPos = 0;
				} else if (status == 206) {
					String contentRange = httpResponse.header("Content-Range");
					if (null == contentRange) {
						Log.d(TAG,"Unable to get the Content-Range with 206 (Partial) from: " + url);
						if (null != progMonitor) {
							progMonitor.cancel();
						}
						return false;
					}
					Matcher m = PATTERN_RANGE.matcher(contentRange);
					if (!m.matches()) {
						Log.d(TAG,"Get invalid Content-Range with 206 (Partial) from: " + url);
						if (null != progMonitor) {
							progMonitor.cancel();
						}
						return false;
					}
					startPos = Long.parseLong(m.group(1));
					Long.parseLong(m.group(2));
					contentSize = Long.parseLong(m.group(3));
					// the returned range must not start after the requested offset
					if (startPos > localSize) {
						Log.d(TAG, "Get invalid Content-Range with 206 (Partial) from: " + url);
						if (null != progMonitor) {
							progMonitor.cancel();
						}
						return false;
					}
				} else {
					Log.d(TAG, "Get invalid status code " + status + " from: " + url);
					// Any other status deletes the partial file, so a later try starts again from
					// zero instead of sending a Range for stale bytes.
					if (destFile.exists()) {
						destFile.delete();
					}
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return false;
				}
				// The write offset follows what the server actually sent, not what was requested.
				localSize = startPos;

				try {
					byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
					bw = new RandomAccessFile(destFile, "rw");
					bw.seek(localSize);
					int size = 0;
					if (null != progMonitor) {
						// The monitor is given the total size and the starting offset before
						// perform is called once per chunk read.
						progMonitor.init(contentSize, localSize);
					}
					is = entry.byteStream();
					while ((size = is.read(buf)) != -1) {
						bw.write(buf, 0, size);
						localSize += size;
						if (null != progMonitor) {
							progMonitor.perform(size);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return false;
				} finally {

	                IOUtils.closeQuietly(is);//流关闭
	                try{
	                    entry.close();//关闭流
	                }catch (Exception e){
					}
	                try {
	                    if (null != bw) bw.close();
	                } catch (IOException e) {
					}
	            }
				// localSize now counts every byte written. If it falls short of the reported
				// total, the outer loop requests the rest.
				if (localSize >= contentSize) {
					if (null != progMonitor) {
						progMonitor.done();
					}
					return true;
				}
				// the stream ended early, usually connection broken: resume from the received bytes
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (null != progMonitor) {
				progMonitor.cancel();
			}
			return false;
		} finally {
			if (null != entry) {
				entry.close();
			}
			try {
				if (null != bw) {
					bw.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Downloads an image into memory and returns a DBCache with the bytes plus metadata taken from
	 * the headers. It returns null on any failure, with the monitor cancelled. Like doDownload, it
	 * requests the missing tail with Range when a pass ends short of the full length.
	 */
	private DBCache doDownloadImage(String url, String etag,
                                    final ProgressMonitor progMonitor, final GlobalSandbox globalSandbox) {
		long contentSize = 0;
		long localSize = 0;

		Response httpResponse = null;
		ResponseBody entry = null;
		// The cache key is computed once per call and stored in the returned record.
		String url_key = OSUtils.getHash(url, globalSandbox);
		InputStream is = null;
		ByteArrayOutputStream bw = null;
		try {
			// keep requesting until the whole content has been received
			while (true) {
				final Request.Builder httpGet = new Request.Builder()
						.url(url);

				// try to go on if part of the content was received
				if (localSize != 0) {
					httpGet.addHeader("Range", "bytes=" + localSize + '-');
				}
				httpGet.addHeader("User-Agent", "ua:" + System.getProperty("http.agent"));

				Request request = httpGet.build();
				Call call = mOkHttpClient.newCall(request);
				try {
						httpResponse = call.execute();

				} catch (IOException ex) {
	                Log.d(TAG,"Unable to execute the HTTP request to access: " + url, ex);
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return null;
				}

				Headers headers = httpResponse.headers();
				Set<String> headerNames = headers.names();
				JSONObject jsonObject = new JSONObject();
				long now = System.currentTimeMillis();
				// Default expiry is the current time in seconds plus 30 days, which is 2,592,000
				// s.
				long expired = now/1000 + 3600 * 24 * 30;
				String type = "image";
				boolean cacheable = true;
				String etags = etag;
				// Every header is copied into jsonObject, with the last value taken for a repeated
				// name. A Cache-Control value of exactly "no-cache" turns caching off, and ETag
				// and Content-Type replace the defaults.
				for (String name : headerNames) {
					String value = headers.get(name);
					jsonObject.put(name, value);
					if ("cache-control".equals(name.toLowerCase()) && null != value) {
						if ("no-cache".equals(value.toLowerCase())) {
							cacheable = false;
						}
					} else if ("etag".equals(name.toLowerCase())) {
						etags = value;
					} else if ("content-type".equals(name.toLowerCase())) {
						type = value;
					} else if ("last-modified".equals(name.toLowerCase())) {
						// 通过最后更新时间计算出过期时间
						Date date = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US).parse(value);
						// Expiry becomes now plus half the resource's age. For example, a resource
						// last modified 10 days ago (864,000,000 ms) gives 864,000,000/2000 =
						// 432,000 s, which is 5 days. A date that does not parse throws into the
						// outer catch, so the call returns null.
						expired = System.currentTimeMillis()/1000 + Math.abs((now-date.getTime())/2000);
					}
				}

				// 使用etag判断服务器是否更新
				if (null != etag && etag.equals(etags)) {
					// 更新缓存记录
					DBCache dbCache = globalSandbox.cacheImageDBService.load(url_key);
					dbCache.cacheable = (short) (cacheable ? 1 : 0);
					dbCache.header = jsonObject.toString();
					dbCache.etag = etags;
					dbCache.expired = expired;
					dbCache.type = type;
					ResponseBody etagBody = httpResponse.body();
					if (null != etagBody) {
						etagBody.close();
					}
					return dbCache;
				}

				entry = httpResponse.body();
				if (null == entry) {
	                Log.d(TAG,"Unable to get the response entry from: " + url);
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return null;
				}

				int status = httpResponse.code();
				long startPos;
				if (status == 200) {
					contentSize = entry.contentLength();
					contentSize = entry.contentLength();
					startPos = 0;
				} else if (status == 206) {
					
					String contentRange = httpResponse.header("Content-Range");
					if (null == contentRange) {
						Log.d(TAG,"Unable to get the Content-Range with 206 (Partial) from: " + url);
						if (null != progMonitor) {
							progMonitor.cancel();
						}
						return null;
					}
					Matcher m = PATTERN_RANGE.matcher(contentRange);
					if (!m.matches()) {
						Log.d(TAG,"Get invalid Content-Range with 206 (Partial) from: " + url);
						if (null != progMonitor) {
							progMonitor.cancel();
						}
						return null;
					}
					startPos = Long.parseLong(m.group(1));
					Long.parseLong(m.group(2));
					contentSize = Long.parseLong(m.group(3));
					// the returned range must not start after the requested offset
					if (startPos > localSize) {
						Log.d(TAG, "Get invalid Content-Range with 206 (Partial) from: " + url);
						if (null != progMonitor) {
							progMonitor.cancel();
						}
						return null;
					}
				} else {
					Log.d(TAG, "Get invalid status code " + status + " from: " + url);
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return null;
				}

				DBCache dbCache;
				try {
					if (null != progMonitor) {
						progMonitor.init(contentSize, startPos);
					}
					byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
					// Bytes received on earlier passes are kept up to the range start.
					if (null == bw) {
						bw = new ByteArrayOutputStream();
					} else if (startPos < bw.size()) {
						byte[] kept = bw.toByteArray();
						bw.reset();
						bw.write(kept, 0, (int) startPos);
					}
					localSize = startPos;
					int size = 0;
					is = entry.byteStream();
					while ((size = is.read(buf)) != -1) {
						bw.write(buf, 0, size);
						localSize += size;
						if (null != progMonitor) {
							progMonitor.perform(size);
						}
					}
					// 返回值
					dbCache = new DBCache();
					dbCache.cacheable = (short) (cacheable ? 1 : 0);
					dbCache.header = jsonObject.toString();
					dbCache.etag = etags;
					dbCache.url_key = url_key;
					dbCache.expired = expired;
					dbCache.type = type;
					dbCache.data = bw.toByteArray();
					bw.close();

				} catch (Exception ex) {
					ex.printStackTrace();
					if (null != progMonitor) {
						progMonitor.cancel();
					}
					return null;
				} finally {
	                IOUtils.closeQuietly(is);//流关闭
	                try{
	                    entry.close();//关闭流
	                }catch (Exception e){
	                }

	            }
				if (localSize >= contentSize) {
					if (null != progMonitor) {
						progMonitor.done();
					}
					return dbCache;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (null != progMonitor) {
				progMonitor.cancel();
			}
		} finally {
			if (null != entry) {
				entry.close();
			}
		}
		return null;
	}
	
	@Override
	public File download(String url, ProgressMonitor progMonitor) {
		return download(url, 1, progMonitor);
	}

	@Override
	public File download(String url, int tries, ProgressMonitor progMonitor) {
		return download(url, tries, true, progMonitor);
	}

	@Override
	public File download(String url, boolean query, ProgressMonitor progMonitor) {
		return download(url, 1, query, progMonitor);
	}

	@Override
	public File download(String url, int tries, boolean query, ProgressMonitor progMonitor) {
		if (null == url) {
			throw new NullArgumentException("url");
		}
		if (tries <= 0) {
			throw new IllegalArgumentException(CAPManager.getString("hsi_error_retrycount"));
		}
		// The temp file comes from the URL, so a ".part" file left by a failed try lets the next
		// try resume. If every try fails, only the final file is deleted.
		File destFile = getTempFile(url, query);
		for (int i = 0; i < tries; i++) {
			// Each outer try runs the file download once, so the total attempts equal tries.
			if (download(url, destFile, 1, progMonitor)) {
				return destFile;
			}
		}
		destFile.delete();
		return null;
	}

	@Override
	public boolean download(String url, File destFile, ProgressMonitor progMonitor) {
		return download(url, destFile, 1, progMonitor);
	}

	@Override
	public boolean download(String url, File destFile, int tries, ProgressMonitor progMonitor) {
		if (null == url) {
			throw new NullArgumentException("url");
		}
		if (null == destFile) {
			throw new NullArgumentException("destFile");
		}
		if (tries <= 0) {
			throw new IllegalArgumentException(CAPManager.getString("hsi_error_retrycount"));
		}
		// download to temp file first
		File tmp=new File(destFile.getAbsolutePath() + ".part");
		for (int i = 0; i < tries; i++) {
			if (doDownload(url, tmp, progMonitor)) {
				// copy tmp file to the real destiny if the real destiny file exist
				if (destFile.exists()) {
					try {
						FileUtils.copyFile(tmp, destFile);
						tmp.delete();
					} catch (IOException ex) {
						ex.printStackTrace();
						return false;
					}
				} else if (!tmp.renameTo(destFile)) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	@Override
	public DBCache download(String url, int tries, String etag, ProgressMonitor progMonitor, GlobalSandbox globalSandbox) {
		if (null == url) {
			throw new NullArgumentException("url");
		}
		if (tries <= 0) {
			throw new IllegalArgumentException(CAPManager.getString("hsi_error_retrycount"));
		}
		for (int i = 0; i < tries; i++) {
			DBCache dbCache = doDownloadImage(url, etag, progMonitor, globalSandbox);
			// A result counts only when its data array is non-empty; a null result or empty data
			// goes on to the next try.
			if (null != dbCache && dbCache.data.length > 0) {
				return dbCache;
			}
		}
		return null;
	}


	@Override
	public Response get(String url, HashMap<String, Object> params,
			HashMap<String, String> headers) {
		if (null == url) {
			throw new NullArgumentException("url");
		}

		String urlInfo = buildUrl(url, params);
		final Request.Builder httpGet = new Request.Builder()
				.url(urlInfo);
		//添加请求头
		if (null != headers && headers.size() > 0) {
			// Caller headers are set first, and the configured User-Agent then replaces any
			// User-Agent among them.
			httpGet.headers(Headers.of(headers));
		}
		try {
			SystemConfig systemConfig = CAPManager.getDefaultConfig();
			if(null!=systemConfig){
				httpGet.removeHeader("User-Agent").addHeader("User-Agent", systemConfig.getHttpUserAgent() + " (okhttp)");
			}
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
		Request request = httpGet.build();
		try {
			// The caller owns the returned Response and must close it. An IOException is printed
			// and turned into null.
			return mOkHttpClient.newCall(request).execute();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
                
	}
	/**
	 * Any status other than 200 closes the body and gives null. Otherwise the whole body is read
	 * as a string and the body is closed in every case.
	 */
	private String getResponseBodyAsString(Response response) {
		final int statusCode = response.code();
		if (statusCode != 200) {
            Log.d(TAG, "Get invalid status code " + statusCode + " " + response.message());
			if (null != response.body()) {
				response.body().close();
			}
			return null;
		}
		ResponseBody entry = response.body();
		if (null == entry) {
            Log.d(TAG, "Unable to get the response entry.");
			return null;
		}
		try {
			return entry.string();
		} catch (Exception ex) {
            Log.w(TAG, "Unable to get the response body as text.", ex);
		} finally {
			entry.close();
		}
		return null;
	}
	@Override
	public String getAsString(String url, HashMap<String, Object> params,
			HashMap<String, String> headers) {
		Response response = get(url, params, headers);
		if (null == response) {
			return null;
		}

		return getResponseBodyAsString(response);
	}
	@Override
	public Response get(String url) {
		return get(url, null);
	}
	@Override
	public Response get(String url, HashMap<String, Object> params) {
		return get(url, params, null);
	}
	@Override
	public Response post(String url, HashMap<String, Object> formParams,HashMap<String, Object> params,
			HashMap<String, String> headers) {
		if (null == url) {
			throw new NullArgumentException("url");
		}
		
		Response response = null;
		String urlInfo = buildUrl(url, params);
		try {
			Request request= buildPostRequest(urlInfo, null == formParams ? new HashMap<String, Object>() : formParams, null == headers ? null : Headers.of(headers), false);
			response=mOkHttpClient.newCall(request).execute();
		} catch (Exception ex) {
			// execution failed
			ex.printStackTrace();
		} 
		return response;
	}
	
	@Override
	public String getAsString(String url, HashMap<String, Object> params) {
		return getAsString(url, params, null);
	}

	@Override
	public String getAsString(String url) {
		return getAsString(url, null, null);
	}

	@Override
	public Response post(String url, HashMap<String, Object> params) {
		// The given params become the form body, with no query parameters or headers.
		return post(url, params, null, null);
	}
	@Override
	public Response post(String url, HashMap<String, Object> params,
			HashMap<String, Object> formParams) {
		// params is passed as the form body and formParams as the URL query, in the order the
		// four-argument post expects.
		return post(url, params, formParams, null);
	}
	
	@Override
	public String postAsString(String url, HashMap<String, Object> params) {
		return postAsString(url, params, null);
	}
	
	@Override
	public String postAsString(String url, HashMap<String, Object> params,
			HashMap<String, Object> formParams) {
		return postAsString(url, params, formParams, null);
	}
	
	@Override
	public String postAsString(String url, HashMap<String, Object> params,
			HashMap<String, Object> formParams, HashMap<String, String> headers) {
		// The arguments pass straight through to post, so params is the body and formParams the
		// query; a null Response or a status other than 200 yields null.
		Response response = post(url, params, formParams, headers);
		if (null == response) {
			return null;
		}
		return getResponseBodyAsString(response);
	}
}
