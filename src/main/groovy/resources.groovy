/*
 * Declares Spring beans for CMS-based authentication and logging of security events, each wired to
 * a named service bean.
 */
import com.ericsson.tv.saas.portal.auth.CmsAuthenticationProvider
import com.ericsson.tv.saas.portal.auth.LoggingSecurityEventListener

// Place your Spring DSL code here
beans = {
    cmsAuthenticationProvider(CmsAuthenticationProvider) {
        cmsService = ref("cmsService")
    }
    securityEventListener(LoggingSecurityEventListener) {
        userActivityService = ref("userActivityService")
    }
}
