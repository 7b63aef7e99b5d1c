/**
* Filters that check role and feature access before controller actions
*/

class PermissionFilters {

    /**
     * Supplies the current principal, whose authorities are searched by role name in the access
     * checks.
     */
    def springSecurityService

    def filters = {

        loginCheck(controller:'dashboard', action:'index') {
            // Returning false stops the request before the action runs, so the redirect is the
            // only response.
            before = {
                def loggedUser = springSecurityService.principal
                if (!loggedUser.authorities.find { it.role == 'ASSETMANAGEMENT_VIEW' }) {
                    // Users without the view role are sent to the system index page instead of
                    // getting an error.
                    redirect(controller: 'system', action:'index')
                    return false
                }
                return true
            }
        }

        titlesCheck(controller:'titles', action:'*') {
            before = {
                def loggedUser = springSecurityService.principal
                if (!loggedUser.authorities.find { it.role == 'ASSETMANAGEMENT_VIEW' }) {
                    redirect(uri: "/401")
                    return false
                }
                return true
            }
        }

        //check for hidden feature flags
        featureFlagCheck(controller:'system', action:'getUserActivities|getDateTree') {
            // The action pattern matches either getUserActivities or getDateTree.
            before = {
                if (!grailsApplication.config.features.userActivities.enable) {
                    // While the feature flag is off, these actions answer as not found.
                    redirect(uri: "/404")
                    return false
                }
            }
        }

    }

}
