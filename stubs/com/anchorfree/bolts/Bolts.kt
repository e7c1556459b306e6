// Stand-in for the SDK's copy of Bolts: hands on to com.parse.bolts:bolts-tasks.
package com.anchorfree.bolts

typealias Task<T> = bolts.Task<T>
typealias TaskCompletionSource<T> = bolts.TaskCompletionSource<T>
