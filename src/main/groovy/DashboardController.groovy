/*
 * Grails controller whose index action renders the plain text Dashboard.
 */
import grails.artefact.Artefact

@Artefact("Controller")
class DashboardController {
    def index = { render 'Dashboard' }
}
