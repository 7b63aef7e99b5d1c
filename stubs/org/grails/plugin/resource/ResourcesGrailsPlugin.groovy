// Stand-in for the Grails resources plugin: renames copies of css, js and images under static/
package org.grails.plugin.resource

import org.apache.commons.logging.LogFactory

class ResourcesGrailsPlugin {
    def version = '0.1'

    def doWithApplicationContext = { ctx ->
        File workDir = new File(ctx.servletContext.getRealPath('/'), 'static')
        def mapper = BuildNumberResourceMapper.newInstance(grailsApplication: application)
        mapper.metaClass.getLog = { -> LogFactory.getLog(BuildNumberResourceMapper) }
        for (folder in ['css', 'js', 'images']) {
            new File(workDir.parentFile, folder).listFiles()?.findAll { it.file }?.each { source ->
                File copy = new File(workDir, "${folder}/${source.name}")
                copy.parentFile.mkdirs()
                copy.bytes = source.bytes
                mapper.map(new ResourceMeta(workDir: workDir, processedFile: copy, processedFileExtension: source.name.tokenize('.').last()), [:])
            }
        }
    }
}

class ResourceMeta {
    File workDir, processedFile
    String processedFileExtension, actualUrl

    def updateActualUrlFromProcessedFile() {
        actualUrl = '/' + workDir.toURI().relativize(processedFile.toURI()).path
    }
}
