// Stand-in for Zendesk's core SDK (com.zendesk.service.ZendeskCallback, com.zendesk:chat), not served by Maven Central.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
