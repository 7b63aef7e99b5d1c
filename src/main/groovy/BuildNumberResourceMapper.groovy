/*
 * Renames a resource's processed file on disk to carry a build tag, then has the resource refresh
 * its actual URL from the renamed file, during the renaming phase.
 */
import org.grails.plugin.resource.mapper.MapperPhase

class BuildNumberResourceMapper {
    static phase = MapperPhase.RENAMING

    def grailsApplication

    def map(resource, config) {
        if (log.debugEnabled) {
            log.debug("Hashing resources to unique names...")
        }

        // The new file must be assigned before the URL update so the URL follows the renamed file.
        resource.processedFile = addBuildNumberToFilename(resource.processedFile, resource.processedFileExtension)
        return resource.updateActualUrlFromProcessedFile()
    }

    def getBuildNumber() {
        // Falls back to the current time when no 'build.number' is set in the application metadata
        return grailsApplication.metadata['build.number'] ?: System.currentTimeMillis()
    }

    def getFilenameWithoutExtension(filename) {
        // Strips only the last extension: "app.min.js" becomes "app.min".
        return filename.replaceAll(/\.\w+$/, '')
    }

    def addBuildNumberToFilename(File input, String extension) {
        // With build number 42, "app.js" becomes "app-build-42.js".
        def newName = getFilenameWithoutExtension(input.name) + "-build-${buildNumber}.${extension}"

        def target = new File(input.parentFile, newName)

        // Removes an existing file of that name so the rename can take its place.
        if (target.exists()) {
            assert target.delete()
        }

        if (log.debugEnabled) {
            log.debug("Renaming ${input} to ${target}")
        }
        input.renameTo(target)

        return target
    }
}
