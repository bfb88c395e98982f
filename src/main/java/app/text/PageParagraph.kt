/*
 * Holds one paragraph's text lines with a line limit and mutable counters for title lines, index
 * and cursor. joinLines concatenates the lines with no separator, and lineCount always reflects
 * the current list size.
 */
package app.text

class PageParagraph {
    val limit:Int
    @JvmField val lines = ArrayList<String>()
    @JvmField var titleLines = 0
    @JvmField var index = 0

    constructor(limit: Int) {
        this.limit = limit
    }

    fun joinLines(): String {
        val builder = StringBuilder()
        for (i in 0 until lines.size) {
            builder.append(lines[i])
        }
        return builder.toString()
    }

    val lineCount: Int
      get() {
          return lines.size
      }
      @JvmField var children: List<LineCharRects>? = null
    var cursor = 0
    /**
     * Throws IndexOutOfBoundsException when i is outside 0 until lineCount.
     */
    fun getLine(i: Int): String {
        return lines.get(i)
    }
}
