@file:JvmName("a")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u.d0

import java.io.EOFException
import okio.Buffer
import okio.Options
import okio.Segment

// Lowercase hexadecimal digits as UTF-8 bytes.
@JvmField
val a: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * newline is the index of the terminating '\n'. If the byte before it is '\r', that byte is
 * dropped too. For example, "ab\r\n" with newline 3 reads 2 bytes and skips 2, while "ab\n" with
 * newline 2 reads 2 and skips 1.
 */
@Throws(EOFException::class)
public fun Buffer.readUtf8Line(newline: Long): String = when {
    newline > 0 && this[newline - 1] == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      readUtf8(newline - 1L).also { skip(2L) }
    }
    else -> {
      // Read everything until '\n', then skip the '\n'.
      readUtf8(newline).also { skip(1L) }
    }
  }

/**
 * Returns the index of the longest matching option. It returns -1 when nothing matches, and -2
 * when selectTruncated is set and the buffer ends before the trie does. An empty buffer gives the
 * same -2 or -1.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
  val head = this.head ?: return if (selectTruncated) -2 else -1

  var segment: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var node = 0
  var result = -1

  navigate@ while (true) {
    // Each node starts with two ints. The first is a negative scan length or a positive choice
    // count; the second is a result index, or -1 for none.
    val scanOrSelect = trie[node++]

    val possibleResult = trie[node++]
    if (possibleResult != -1) {
      result = possibleResult
    }

    if (segment == null) {
      break@navigate
    }

    var nextStep: Int

    if (scanOrSelect < 0) {
      // Scan: compare a run of bytes with the trie.
      val trieLimit = node + -scanOrSelect
      while (true) {
        // Masking keeps the byte in 0..255 to match the trie's values.
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[node++]) return result // Mismatch.
        val scanComplete = node == trieLimit

        // Move on to the next segment when this one is exhausted.
        if (pos == limit) {
          // Segments form a circular list, so coming back to head means every byte has been read.
          segment = segment!!.next!!
          pos = segment.pos
          data = segment.data
          limit = segment.limit
          if (segment === head) {
            if (!scanComplete) break@navigate // The buffer ended inside the scan.
            // With segment null, the next pass still records that node's result before leaving.
            segment = null // The buffer ended at the end of the scan.
          }
        }

        if (scanComplete) {
          nextStep = trie[node]
          break
        }
      }
    } else {
      // Select: look for the byte among the node's choices.
      val selectChoiceCount = scanOrSelect
      val byte = data[pos++].toInt() and 0xff
      val selectLimit = node + selectChoiceCount
      while (true) {
        if (node == selectLimit) return result // No choice matches.

        if (byte == trie[node]) {
          // The next-step table follows the choice bytes. A value of zero or more is a result; a
          // negative value is a negated node offset.
          nextStep = trie[node + selectChoiceCount]
          break
        }

        node++
      }

      // Move on to the next segment when this one is exhausted.
      if (pos == limit) {
        segment = segment!!.next!!
        pos = segment.pos
        data = segment.data
        limit = segment.limit
        if (segment === head) {
          segment = null
        }
      }
    }

    if (nextStep >= 0) return nextStep // Found the prefix.
    node = -nextStep // Continue at another node.
  }

  // The buffer ran out before the trie did.
  return if (selectTruncated) -2 else result
}
