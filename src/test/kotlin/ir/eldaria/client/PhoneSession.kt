/*
 * Runs the app under Robolectric as one long session that reads commands from standard input, one
 * per line, and hands each to a Phone method, printing the events Phone reports after every
 * command. main puts its arguments in the phone.launch system property and runs this class through
 * JUnitCore, so run() reads those KEY=VALUE pairs as extras for the first launch. A command that
 * throws is printed as failed and the loop goes on. End of input or quit ends the loop and closes
 * the phone, and the process exits 0 only if the JUnit run succeeded.
 */
package ir.eldaria.client

import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: the app in its host, driven by lines on standard input (see README.md).
 * Its name does not end in Test, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneSession {
    @Test
    fun run() {
        val phone = Phone()
        println("back end stand-in: ${phone.server.url}")
        // The property is empty unless main set it, and splitting on spaces and dropping empty
        // words turns an empty value into no extras.
        phone.launch(pairs(System.getProperty("phone.launch", "").split(" ").filter { it.isNotEmpty() }))
        report(phone, "start")
        val input = System.`in`.bufferedReader()
        while (true) {
            // readLine gives null at end of input, which ends the session just as quit does.
            val line = input.readLine()?.trim() ?: break
            // Blank lines and lines starting with # are skipped without a report.
            if (line.isEmpty() || line.startsWith("#")) continue
            val words = line.split(Regex("\\s+"))
            val args = words.drop(1)
            try {
                // For type and admin, the text is everything after the given argument, so it may
                // hold spaces: "type edtName Ali Reza" types "Ali Reza". A missing argument throws
                // an index error, which the catch below reports.
                when (words[0]) {
                    "tap" -> phone.tap(args[0])
                    "longtap" -> phone.longTap(args[0])
                    "hold" -> phone.hold(args[0], args.getOrElse(1) { "3500" }.toLong())
                    "drag" -> phone.drag(args[0], args[1].toFloat(), args[2].toFloat())
                    "maptap" -> phone.mapTap(args[0].toDouble(), args[1].toDouble())
                    "type" -> phone.type(args[0], line.substringAfter(args[0]).trim())
                    "back" -> phone.back()
                    "wait" -> phone.wait(args[0].toLong())
                    "push" -> phone.push(pairs(args))
                    "gps" -> if (args[0] == "on" || args[0] == "off") phone.gpsEnabled(args[0] == "on")
                        else phone.gps(args[0].toDouble(), args[1].toDouble())
                    "allow" -> phone.allow(*args.toTypedArray())
                    "pick" -> phone.pickImage(File(args[0]))
                    "notification" -> phone.tapNotification()
                    "pushes" -> phone.receivesPushes = args[0] == "on"
                    "launch" -> phone.launch(pairs(args))
                    "dump" -> { phone.settle(); print(phone.dump()) }
                    "shot" -> { phone.shot(File(args[0])); println("saved ${args[0]}") }
                    "admin" -> println(phone.admin(args[0], args[1], line.substringAfter(args[1]).trim()))
                    "quit" -> break
                    else -> println("unknown command: ${words[0]}")
                }
            } catch (e: Throwable) {
                // Catching Throwable keeps assertion errors and other Errors from ending the
                // session.
                println("failed: $line: $e")
            }
            // Each command, failed or not, is echoed and followed by the events gathered since the
            // last report.
            report(phone, line)
        }
        phone.close()
    }

    private fun report(phone: Phone, line: String) {
        println("> $line")
        phone.takeEvents().forEach { println("  $it") }
        // Flushing after each report lets a process reading the output see it at once.
        System.out.flush()
    }

    /**
     * Turns KEY=VALUE words into a map. A word without = maps to an empty value, and a repeated
     * key keeps its last value.
     */
    private fun pairs(args: List<String>) = args.associate { it.substringBefore("=") to it.substringAfter("=", "") }

    companion object {
        /** The arguments are extras for the first launch (KEY=VALUE), as a tapped push carries them. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("phone.launch", args.joinToString(" "))
            // Running through JUnitCore lets the Robolectric runner set up the Android environment
            // before run() executes.
            val result = JUnitCore.runClasses(PhoneSession::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
