/*
 * Holds one bean response (its id, payload and message) so that it can be posted as a Runnable and
 * handed later to the activity's handleResponse.
 */
package com.baidu.wallet.core.plugins.pluginfake;

class BeanResponseRunnable implements Runnable {
	final PluginBeanActivity activity;
	final int beanId;
	final Object response;
	final String message;
	BeanResponseRunnable(PluginBeanActivity aActivity,int aBeanId,Object aResponse,String aMessage){
		activity = aActivity;
		beanId = aBeanId;
		response = aResponse;
		message = aMessage;
	}
	@Override
	public void run() {
		((PluginBeanActivity)activity).handleResponse(beanId, response, message);
		
	}

}
