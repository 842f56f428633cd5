/*
 * Sends HTTP GET and POST requests and turns the responses into objects or ResponseEntity values.
 * Each public call adds a temporary AcceptHeaderInterceptor to the shared interceptor list and
 * picks an extractor. It then goes through execute to executeRequest, which builds the request
 * with HttpExecutor, applies every interceptor, runs it, and then either extracts the body or
 * hands off to the error handler. The message converters, form first and then JSON by default,
 * decide both the Accept header and how the body is converted. The interceptor list is changed on
 * every call and cleaned up in finally blocks, so all calls on one instance share it.
 */
package com.baidu.wallet.core.restframework;

import android.content.Context;
import android.util.Log;

import com.baidu.wallet.core.restframework.client.ClientHttpResponse;
import com.baidu.wallet.core.restframework.client.ErrorHandler;
import com.baidu.wallet.core.restframework.client.HttpRequest;
import com.baidu.wallet.core.restframework.client.RequestInterceptor;
import com.baidu.wallet.core.restframework.client.ResponseExtractor;
import com.baidu.wallet.core.restframework.converter.FormMessageConverter;
import com.baidu.wallet.core.restframework.converter.HttpMessageConverter;
import com.baidu.wallet.core.restframework.converter.JsonMessageConverter;
import com.baidu.wallet.core.restframework.http.HttpMethod;
import com.baidu.wallet.core.restframework.http.ResponseEntity;
import com.baidu.wallet.core.restframework.http.Header;
import com.baidu.wallet.core.restframework.HttpExecutor;
import com.baidu.wallet.core.restframework.ResponseConverter;
import com.baidu.wallet.core.utils.Assert;
import com.baidu.wallet.core.utils.LogUtil;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class RestTemplate {
	/**
	 * Raw list of HttpMessageConverter. Its order is the iteration order used both by
	 * ResponseConverter and when Accept headers are gathered.
	 */
	private List messageConverters = new ArrayList();
	private List interceptors = new ArrayList();
	private ErrorHandler errorHandler = null;
	private Context context = null;
	private String userAgent = null;
	
	public RestTemplate(Context context, String userAgent) {
		this(true, context, userAgent);
	}
	
	/**
	 * When applyDefaultConverter is false, the list stays empty until setMessageConverters
	 * supplies one.
	 */
	public RestTemplate(boolean applyDefaultConverter, Context context, String userAgent) {
		if (applyDefaultConverter) {
			ConverterRegistry.registerDefaultConverters(messageConverters);
		}
		
		this.context = context;
		this.userAgent = userAgent;
	}
	
	private Object execute(String url, List headers, String body,
			HttpMethod method, ResponseExtractor responseExtractor) {
		LogUtil.d("#####. execute");
		// URI.create runs outside executeRequest's try block, so a malformed url surfaces as
		// IllegalArgumentException, not as RestRuntimeException.
		return executeRequest(URI.create(url), headers, body, method,
				responseExtractor);
	}
	
	private Object executeRequest(URI url, List headers, String body,
			HttpMethod method, ResponseExtractor responseExtractor) {
		Assert.notNull(url, "'url' must not be null");
		Assert.notNull(method, "'method' must not be null");
		HttpRequest request = null;
		ClientHttpResponse response = null;
		try {
			// A new HttpExecutor is created for every request, with this template's context and
			// user agent.
			request = new HttpExecutor(url, context, userAgent).createRequest(url, method, headers, body);
			// Interceptors run in list order before execute, so any headers they set, such as
			// Accept, are sent.
			for (RequestInterceptor interceptor : (List<RequestInterceptor>) getInterceptors()) {
				interceptor.apply(context, request);
			}
			response = request.execute();
			// With no error handler, any response is extracted whatever its status. If the
			// extractor or the response is null, control falls through and null is returned.
			if (getErrorHandler() == null && responseExtractor != null && response != null) {
				logResponse(method, url, response);
				return responseExtractor.extractData(response);
			}
			// check whether the response contains an error.
			if (getErrorHandler() != null) {
				if (!getErrorHandler().hasError(response)) {
					logResponse(method, url, response);
					if (responseExtractor != null && response != null) {
						return responseExtractor.extractData(response);
					}
				}
				// This is reached when hasError reports an error, and also when there is no error
				// but the extractor or the response is null. Null is then returned unless the
				// handler throws.
				handleError(method, url, response);
			}
			return null;
		} catch (ConnectTimeoutException connectionTimeoutException) {
			connectionTimeoutException.printStackTrace();
			RestRuntimeException restException = new RestRuntimeException(
					"Connection Timeout: "
							+ connectionTimeoutException.getMessage(),
					connectionTimeoutException);
			throw restException;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			RestRuntimeException restException = new RestRuntimeException(
					"I/O error: " + ioe.getMessage(), ioe);
			throw restException;
		} catch (Exception e) {
			e.printStackTrace();
			RestRuntimeException restException = new RestRuntimeException(
					"RestRuntimeException: " + e.getMessage(), e);
			throw restException;
		} finally {
			if (request != null) {
				request.close();
				// Once the request is closed, the response reference is cleared, so the separate
				// response.close below is skipped.
				response = null;
			}
			if (response != null) {
				response.close();
			}
		}
	}
	
	private void logResponse(HttpMethod method, URI url, ClientHttpResponse response) {
		// Logs only when the "RestTemplate" tag is loggable at DEBUG. A failure reading the status
		// is logged instead of thrown.
		if (Log.isLoggable("RestTemplate", Log.DEBUG)) {
			try {
				Log.d("RestTemplate", method.name() + " request for \"" + url + "\" resulted in " + response.getStatusCode()
						+ " (" + response.getStatusText() + ")");
			} catch (IOException ioe) {
				Log.d("RestTemplate", "IOException : " + ioe.getMessage());
			}
		}
	}
	
	/**
	 * Called only when an error handler is set. The warning is written only for a non-null
	 * response, but the handler is always invoked, even with a null response.
	 */
	private void handleError(HttpMethod method, URI url, ClientHttpResponse response) {
		if (Log.isLoggable("RestTemplate", Log.WARN)) {
			if (response != null) {
				try {
					Log.w("RestTemplate", method.name() + " request for \"" + url + "\" resulted in "
							+ response.getStatusCode() + " (" + response.getStatusText() + "); invoking error handler");
				} catch (IOException ioe) {
					Log.d("RestTemplate", "IOException : " + ioe.getMessage());
				}
			}
		}
		getErrorHandler().handleError(response);
	}
	
	/**
	 * When responseType is null or Void.class there is no converter, so the entity holds only the
	 * headers and the status code, with no body.
	 */
	private class ResponseEntityExtractor implements ResponseExtractor {
		private final ResponseConverter converter;

		public ResponseEntityExtractor(Class responseType) {
			converter = responseType != null
					&& !Void.class.equals(responseType) ? new ResponseConverter(responseType, getMessageConverters()) : null;
		}
		
		public ResponseEntity extractEntity(ClientHttpResponse response)
				throws IOException {
			ResponseEntity entity = null;
			if (converter != null) {
				Object body = converter.extractData(response);
				entity = new ResponseEntity(body, response.getHeaders(),
						response.getStatusCode());
			} else {
				entity = new ResponseEntity(response.getHeaders(),
						response.getStatusCode());
			}
			return entity;
		}
		
		@Override
		public Object extractData(ClientHttpResponse response) throws IOException {
			return extractEntity(response);
		}
	}
	
	/**
	 * Unlike getForEntity, this uses ResponseConverter directly, so it returns the converted body
	 * itself rather than a ResponseEntity. The temporary Accept interceptor is removed in finally,
	 * even when the call throws.
	 */
	public Object getForObject(String url, List headers, String body, Class responseType) {
		AcceptHeaderInterceptor acceptHeaderInterceptor = new AcceptHeaderInterceptor(responseType);
		getInterceptors().add(acceptHeaderInterceptor);
		
		ResponseConverter responseExtractor = new ResponseConverter(responseType, getMessageConverters());
		try {
			return execute(url, headers, body, HttpMethod.GET, responseExtractor);
		} finally {
			getInterceptors().remove(acceptHeaderInterceptor);
		}
	}

	/**
	 * Returns the live list, so changes made through it affect every later request on this
	 * template.
	 */
	public List getInterceptors() {
		  return interceptors;
		}
	
	public void setErrorHandler(ErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
	}
	
	/**
	 * The get and post methods add to whatever list is set here, so it must be modifiable, or add
	 * throws UnsupportedOperationException.
	 */
	public void setInterceptors(List interceptors) {
		this.interceptors = interceptors;
	}
	
	public ResponseEntity getForEntity(String url, List headers, String body, Class responseType) {
		AcceptHeaderInterceptor acceptHeaderInterceptor =
		        new AcceptHeaderInterceptor(responseType);
			      getInterceptors().add(acceptHeaderInterceptor);
			      ResponseEntityExtractor responseExtractor = new ResponseEntityExtractor(
			          responseType);
		try {
			return (ResponseEntity) execute(url, headers, body, HttpMethod.GET, responseExtractor);
		} finally {
			getInterceptors().remove(acceptHeaderInterceptor);
		}
	}
	
	public List getMessageConverters() {
		return messageConverters;
	}
	
	public void setMessageConverters(List messageConverters) {
		this.messageConverters = messageConverters;
	}
	
	public ErrorHandler getErrorHandler() {
		return errorHandler;
	}
	
	/**
	 * Builds the Accept header from the supported headers of every converter whose canRead accepts
	 * responseType. For example, a converter listing type application, subtype json with a charset
	 * contributes just application/json. If responseType is null or no converter matches, the
	 * Accept header is left untouched.
	 */
	private final class AcceptHeaderInterceptor implements RequestInterceptor {
		  private final Class responseType;
		  
		  private AcceptHeaderInterceptor(Class responseParam) {
			  responseType = responseParam;
		  }
		  
		  @SuppressWarnings("unchecked")
			@Override
			  public void apply(Context context, HttpRequest request) {
			    if (responseType != null) {
			      List headers = new ArrayList();
			      for (Iterator<HttpMessageConverter> iterator = getMessageConverters().iterator(); iterator.hasNext();) {
			    		HttpMessageConverter converter = iterator.next();
				          if (converter.canRead(responseType, null)) {
				              List<Header> headerList = converter.getSupportedHeaders();
				              for (Iterator<Header> headerIterator = headerList.iterator(); headerIterator.hasNext(); ) {
				            	  	Header header = headerIterator.next();
									if (header.getCharset() != null) {
										// Rebuilding the header from type and subtype drops its
										// charset parameter before it goes into the Accept list.
										header = new Header(header.getType(), header.getSubtype());
									}
				            	  headers.add(header);
				              }
				          }
	        	}
	    	  
	    	  if (!headers.isEmpty()) {
	    		  Header.sort(headers);
	    		  if (Log.isLoggable("RestTemplate", Log.DEBUG)) {
					Log.d("RestTemplate", (new StringBuilder())
							.append("Setting request Accept header to ").append(headers).toString());
	    		  }
	    		  request.getHeaders().setAccept(headers);
	    	  }
	        
	      }
		}
	}
	
	/**
	 * Same flow as getForEntity, but sent as POST, with the body passed through to HttpExecutor.
	 */
	public ResponseEntity postForEntity(String url, List headerList, String body, Class responseType) {
		LogUtil.d("#####. postForEntity. url = " + url);
		AcceptHeaderInterceptor acceptHeaderInterceptor = new AcceptHeaderInterceptor(responseType);
		getInterceptors().add(acceptHeaderInterceptor);
		ResponseEntityExtractor responseExtractor = new ResponseEntityExtractor(responseType);
		try {
			return (ResponseEntity) execute(url, headerList, body, HttpMethod.POST, responseExtractor);
		} finally {
			getInterceptors().remove(acceptHeaderInterceptor);
		}
	}

	private static class ConverterRegistry {
		/**
		 * The form converter is registered before the JSON converter, so it comes first whenever
		 * the converter list is scanned in order.
		 */
		public static void registerDefaultConverters(List messageConvertersList) {
		    messageConvertersList.add(new FormMessageConverter());
		    messageConvertersList.add(new JsonMessageConverter());
		}
	}
}
