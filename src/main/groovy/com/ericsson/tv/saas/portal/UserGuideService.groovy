/*
 * Finds the user guide as the first file the file service returns from a fixed folder, and exposes
 * that file's name.
 */
package com.ericsson.tv.saas.portal

import grails.artefact.Artefact

@Artefact("Service")
class UserGuideService {
    def grailsApplication

    FileService fileService

    def readFile() throws IOException {
        try {
            log.info("reading user guide file")
            return fileService.getFirstFile("/opt/vendor/portal/userguide")
        } catch(Exception ex) {
            log.error("Failed to open folder or access the user guide file: " + ex.message)
            // Any failure is rethrown as an IOException that carries only the original message.
            throw new IOException(ex.getMessage())
        }
    }

    def getFileName() throws IOException {
        return readFile().getName()
    }

}
