/*
 * Feeds Spring Security authentication events into the user activity service.
 */
package com.ericsson.tv.saas.portal.auth

import org.springframework.context.ApplicationListener
import org.springframework.security.authentication.event.AbstractAuthenticationEvent

// Records every sign-in and failed sign-in as a user activity
class LoggingSecurityEventListener implements ApplicationListener<AbstractAuthenticationEvent> {
    def userActivityService

    void onApplicationEvent(AbstractAuthenticationEvent event) {
        // The action is the event's simple class name, such as AuthenticationSuccessEvent, which
        // is what the tests search for.
        userActivityService.record(event.authentication.name, event.class.simpleName, new Date(event.timestamp))
    }
}
