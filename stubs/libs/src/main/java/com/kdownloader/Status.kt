// Stand-in for the KDownloader library's download status (the library is served by no registry
// here): the states a download passes through.
package com.kdownloader

enum class Status {
    QUEUED,
    RUNNING,
    COMPLETED,
    FAILED
}
