// Stand-in for the resources plugin's mapper phases: only the one the portal's mapper uses
package org.grails.plugin.resource.mapper

enum MapperPhase {
    RENAMING
}
