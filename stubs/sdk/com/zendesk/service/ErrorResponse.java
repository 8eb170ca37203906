// Stand-in for Zendesk's core SDK (com.zendesk.service.ErrorResponse), not served by Maven Central.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
