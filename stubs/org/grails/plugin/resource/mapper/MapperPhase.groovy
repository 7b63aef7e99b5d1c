// Stand-in for the resources plugin's mapper phases
package org.grails.plugin.resource.mapper

enum MapperPhase {
    RENAMING
}
