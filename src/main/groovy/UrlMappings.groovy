/**
 * Routes /controller/action/id to actions, and the site root to dashboard.
 */
class UrlMappings {
    static mappings = {
        "/$controller/$action?/$id?"()
        "/"(controller: 'dashboard')
    }
}
