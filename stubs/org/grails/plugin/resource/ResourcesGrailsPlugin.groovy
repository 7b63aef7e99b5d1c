/*
 * Stand-in for the Grails resources plugin: at start, copies each file of the webapp's css, js and
 * images folders to a work folder, runs BuildNumberResourceMapper on the copy and serves the result
 * under /static at its actual URL.
 */
package org.grails.plugin.resource

import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import org.apache.commons.logging.LogFactory

class ResourcesGrailsPlugin {
    def version = '0.1'

    def doWithApplicationContext = { ctx ->
        def servletContext = ctx.servletContext
        File workDir = new File(System.getProperty('java.io.tmpdir'), 'portal-resources')
        def mapper = BuildNumberResourceMapper.newInstance(grailsApplication: application)
        mapper.metaClass.getLog = { -> LogFactory.getLog(BuildNumberResourceMapper) }
        for (folder in ['css', 'js', 'images']) {
            servletContext.getRealPath("/${folder}")?.with { new File(it).listFiles() }?.findAll { it.file }?.each { source ->
                File copy = new File(workDir, "${folder}/${source.name}")
                copy.parentFile.mkdirs()
                copy.bytes = source.bytes
                mapper.map(new ResourceMeta(workDir: workDir, processedFile: copy, processedFileExtension: source.name.tokenize('.').last()), [:])
            }
        }
        servletContext.addServlet('staticResources', new StaticResourceServlet(root: workDir)).addMapping('/static/*')
    }
}

class ResourceMeta {
    File workDir
    File processedFile
    String processedFileExtension
    String actualUrl

    def updateActualUrlFromProcessedFile() {
        actualUrl = '/' + workDir.toURI().relativize(processedFile.toURI()).path
    }
}

class StaticResourceServlet extends HttpServlet {
    File root

    void doGet(HttpServletRequest request, HttpServletResponse response) {
        File file = new File(root, request.pathInfo ?: '')
        if (!file.file) {
            response.sendError(404)
            return
        }
        response.contentType = servletContext.getMimeType(file.name)
        file.withInputStream { response.outputStream << it }
    }
}
