/*
 * Returns a folder's alphabetically first regular file, and throws FileNotFoundException when the
 * folder is missing or holds none.
 */
package com.ericsson.tv.saas.portal

class FileService {

    File getFirstFile(String folder) throws IOException {
        def files = new File(folder).listFiles()?.findAll { it.file }
        if (!files) {
            throw new FileNotFoundException("No file in ${folder}")
        }
        return files.min { it.name }
    }
}
