/*
 * Grails controller for system pages: index echoes the request's resolved locale, two actions
 * render the user activity list and its date tree as JSON, and userGuide streams the guide file as
 * a download.
 */
import grails.artefact.Artefact
import grails.converters.JSON
import org.springframework.web.servlet.support.RequestContextUtils

@Artefact("Controller")
class SystemController {
    def userActivityService
    def userGuideService

    def index = { render "System, locale ${RequestContextUtils.getLocale(request)}" }

    def getUserActivities = { render(userActivityService.userActivities as JSON) }

    def getDateTree = { render(userActivityService.dateTree as JSON) }

    def userGuide = {
        try {
            render(file: userGuideService.readFile(), fileName: userGuideService.getFileName(), contentType: 'application/octet-stream')
        } catch (IOException ex) {
            // Any IOException from the guide service becomes a 404 that carries its message.
            response.sendError(404, ex.message)
        }
    }
}
