/*
 * Grails controller whose index action renders the plain text Titles.
 */
import grails.artefact.Artefact

@Artefact("Controller")
class TitlesController {
    def index = { render 'Titles' }
}
