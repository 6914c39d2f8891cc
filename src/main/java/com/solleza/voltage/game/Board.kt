/*
 * Runs an 8x8 puzzle board of fields whose edges link to three sentinel fields, and computes which
 * field paths are connected to the top and bottom rows. It also generates random boards and loads
 * level templates from a JSON asset on a background thread. A ComponentGroup transform calls
 * onLoop, which consumes the companion flags that clicks and other code set. stateConnectionCheck
 * triggers recomputation, stateSolved triggers the flash and blocks input, stateLoadLevel picks a
 * template, and stateAutoSolve clicks fields on a timer.
 */
package com.solleza.voltage.game

import com.google.gson.Gson
import com.solleza.framework.App
import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.ImageComponent
import com.solleza.framework.graphics.Position
import com.solleza.framework.graphics.RendererBoard
import com.solleza.voltage.MainActivity
import java.util.Date
import kotlin.concurrent.thread
import kotlin.random.Random

class Board : RendererBoard() {
    companion object {
        //States
        var stateSilentSearch = false
        var stateConnectionCheck = false    //Indicates changes to top / below are pending
        var stateSolved = false             //Indicates the user connected top and bottom
        var stateAutoSolve = false
        /**
         * While true, onClick ignores input; it is set on solve and cleared only when a level
         * loads.
         */
        var stateBlocked = false
        /**
         * A 1-based level number, where 0 means no load is pending; a value above the template
         * count picks a random template.
         */
        var stateLoadLevel = 0
    }

    /**
     * The sentinels have row and col -1; top and bottom stand in as neighbors of the edge rows,
     * and empty stands in for the left and right edges.
     */
    val fieldTop = Field(this, -1, -1)
    val fieldBottom = Field(this, -1, -1)
    val fieldEmpty = Field(this, -1, -1)
    /**
     * Must be declared after the sentinels, because createFields reads them during property
     * initialization.
     */
    val fields = createFields()

    var lastClickedField = fieldEmpty
    var flash = ComponentGroup()
    var templates = BoardTemplateList()

    /**
     * A millisecond timestamp that checkAutoSolve uses to space its clicks at least 2000 ms apart.
     */
    var lastAutoClickTarget = fieldBottom
    var lastAutoClickTime = 0L

    var pathCreationTime = 0L

    init {
        // The load is asynchronous, so templates stays empty at first and checkLoadLevel does
        // nothing until the thread finishes.
        loadTemplates()

        // Runs onLoop each time the renderer evaluates this group's transform.
        add (ComponentGroup()) { group ->
            group.transform = {
                onLoop()
            }
        }

        // Forces the first connection computation on the first loop.
        stateConnectionCheck = true

        add(Background())
        add(fields)

        addContactImage(22)
        addContactImage(23)

        add(ComponentGroup()) {
            it.add(ComponentGroup()) { flashGroup ->
                flash = flashGroup
                flashGroup.size = 1f
                flashGroup.opacity = 0f
                flashGroup.transform = {
                    flashGroup.move()
                    flashGroup.scale(flashGroup.size)
                }
                flashGroup.add (ImageComponent()) {
                    it.index = 16
                    it.count = 25
                }
            }
        }
    }

    /**
     * Builds the fields row-major, so index = row*8+col, with neighbor slots 0 up, 1 right, 2 down
     * and 3 left. For example, field 9 (row 1, col 1) gets up 1, right 10, down 17 and left 8.
     */
    fun createFields(): List<Field> {
        val fields = ArrayList<Field>()

        for (row in 0 until 8)
            for (col in 0 until 8) fields.add(Field(this, row, col))

        //Add neighbors
        fields.forEachIndexed{ i, field ->
            field.neighbors[0] = if (field.row > 0) fields[i - 8] else fieldTop
            field.neighbors[2] = if (field.row < 7) fields[i + 8] else fieldBottom
            field.neighbors[3] = if (field.col > 0) fields[i - 1] else fieldEmpty
            field.neighbors[1] = if (field.col < 7) fields[i + 1] else fieldEmpty
        }

        return fields
    }

    /**
     * Every field receives the position, and this method does no hit testing itself.
     */
    override fun onClick(posX: Float, posY: Float) {
        if (stateBlocked) return

        val pos = Position(posX, posY)

        for (field in fields) {
            field.onClick(pos)
        }
    }

    /**
     * Clears connectedChange, then floods from top-row fields 0..7 at ports 0 and 1. A path
     * reached now that is already bottom-connected marks the board solved; any other path takes
     * the new result as connectedToTop.
     */
    fun findConnectionToTop() {
        fields.forEach { field -> field.paths.forEach { f -> f.connectedChange = false } }
        for (i in 0 until 8) {
            fields[i].findConnection(0)
            fields[i].findConnection(1)
        }

        fields.forEach { field -> field.paths.forEach { f ->
            if (f.connectedToBottom) {
                if (f.connectedChange) stateSolved = true
            } else {
                f.connectedToTop = f.connectedChange
            }

        }}
    }

    /**
     * Mirrors findConnectionToTop, seeding from bottom-row fields 56..63 at ports 4 and 5 and
     * checking against top connection.
     */
    fun findConnectionToBottom() {
        fields.forEach { field -> field.paths.forEach { f -> f.connectedChange = false } }
        for (i in 0 until 8) {
            fields[56 + i].findConnection(4)
            fields[56 + i].findConnection(5)
        }

        fields.forEach { field -> field.paths.forEach { f ->
            if (f.connectedToTop) {
                if (f.connectedChange) stateSolved = true
            } else {
                f.connectedToBottom = f.connectedChange
            }
        }}
    }

    /**
     * Each attempt clears the board and builds a path from a random top-row field and port; an
     * attempt with no start point is discarded and repeated.
     */
    fun createPath(target: MutableList<BoardTemplate>) {
        var pathCreated = false

        while (!pathCreated) {
            stateSolved = false
            pathCreationTime = Date().time

            fields.forEach {
                it.loadTemplate(FieldTemplate.empty)
                it.angle = 0f
            }

            val randomField = fields[Random.nextInt(8)]
            val startPort = Random.nextInt(2)
            val startPointFound = randomField.createPath(startPort)

            findConnectionToTop()
            findConnectionToBottom()

            if (startPointFound) {
                val shuffledFields = ArrayList<Field>()
                shuffledFields.addAll(fields)
                shuffledFields.shuffle()

                // Pathless fields get random templates and solution=false, path fields are marked
                // solution, and each field gets a random 180 degree turn. The 20 ms sleep makes
                // this take about 64*20 = 1280 ms per board.
                for (f in shuffledFields) {
                    if (!f.hasPaths()) {
                        f.loadTemplate(FieldTemplate.values.random())
                        f.solution = false
                    } else {
                        f.solution = true
                    }

                    if (Random.nextBoolean()) f.angle = 180F
                    Thread.sleep(20)
                }

                findConnectionToTop()
                findConnectionToBottom()

                stateSolved = false
                checkStateSolved()

                if (!stateSolved) {
                    // Snapshots the current field state into a new template appended to target.
                    val result = BoardTemplate()
                    result.load(this)
                    target.add(result)
                    pathCreated = true
                    break
                }
            }
        }

    }

    /**
     * Id 22 draws the top contact at y 0.55; any other id draws the bottom one at -0.605, rotated
     * 180. Each contact has a bar with caps at x ±0.47 and a middle stretched 1.25 wide.
     */
    fun addContactImage(imageId: Int) {
        add(ComponentGroup()) { contact ->
            contact.transform = {

                if (imageId == 22) {
                    contact.move(0f, 0.55f)
                } else {
                    contact.move(0f, -0.605f)
                    contact.rotate(180f)
                }
            }

            contact.add (ImageComponent()) {
                it.index = imageId
                it.count = 25

                it.transform = {
                    it.move(0f, 0.005f)
                    it.scale(0.2f)
                }
            }

            contact.add (ImageComponent()) {
                it.index = if (imageId == 22) 91 else 93

                it.transform = {
                    it.move(-0.47f, -0.07f)
                    it.scale(0.04f)
                }
            }

            contact.add (ImageComponent()) {
                it.index = if (imageId == 22) 90 else 92

                it.transform = {
                    it.move(0f, -0.07f)
                    it.scale(1.25f, 0.04f)
                }
            }

            contact.add (ImageComponent()) {
                it.index = if (imageId == 22) 91 else 93

                it.transform = {
                    it.move(0.47f, -0.07f)
                    it.scale(0.04f)
                }
            }

        }
    }

    fun checkConnectionCheck() {
        if (!stateConnectionCheck) return
        // Cleared first, so each request recomputes connections at most once.
        stateConnectionCheck = false

        findConnectionToTop()
        findConnectionToBottom()
    }

    fun checkStateSolved() {
        if (!stateSolved) return

        if (stateSilentSearch) return

        stateAutoSolve = false
        stateBlocked = true
        stateSolved = false

        // Starts the flash at the field clicked last, or at the empty sentinel's position if no
        // field was clicked.
        flash.position.from(lastClickedField.position)

        Flash.start.enter(flash)
    }

    fun checkLoadLevel() {
        if (templates.content.size == 0) return
        if (stateLoadLevel == 0) return

        // Pushes the auto-click timestamp forward, so after a load the next auto-click waits about
        // 5 seconds instead of 2.
        lastAutoClickTime += 3000

        val templateCount = templates.content.size
        // For example, with 10 templates, level 3 uses content[2] and level 12 picks a random one.
        val template = if (stateLoadLevel > templateCount)
            templates.content.random()
        else
            templates.content[stateLoadLevel - 1]
        MainActivity.points.set(template.points - 9)
        MainActivity.level.set(stateLoadLevel)
        stateLoadLevel = 0

        stateBlocked = false

        // Assumes template.fields lines up by index with this board's 64 fields.
        fields.forEachIndexed{i, f -> f.loadState(template.fields[i])}
        stateConnectionCheck = true
    }

    /**
     * Every 2 seconds, gathers solution fields that report rotated() and touch a top- or
     * bottom-connected field or a sentinel. A field is added once per qualifying neighbor, which
     * weights the shuffle. Clicks one of them, or marks the board solved when none remain.
     */
    fun checkAutoSolve() {
        if (!stateAutoSolve) return

        val time = Date().time

        if (time - lastAutoClickTime < 2000) return

        lastAutoClickTime = time
        val candidates = ArrayList<Field>()

        fields.forEach { f ->
            if (f.solution && f.rotated()) {
                f.neighbors.forEach { n ->
                    if (n.isConnectedToTop() || n == fieldTop) candidates.add(f)
                    if (n.isConnectedToBottom() || n == fieldBottom) candidates.add(f)
                }
            }
        }

        if (candidates.size > 0) {
            candidates.shuffle()
            candidates[0].onClick(candidates[0].position)
        } else {
            stateSolved = true
        }

    }

    /**
     * The order matters: auto-clicks first, then connection updates, then the solve check that
     * reads their result, and finally any pending level load.
     */
    fun onLoop() {
        checkAutoSolve()
        checkConnectionCheck()
        checkStateSolved()
        checkLoadLevel()
    }

    fun loadTemplates() {
        thread {
            // Parses the levels.json asset with Gson and assigns templates from the background
            // thread.
            val inputStream = App.instance.assets.open("levels.json")
            val levelsJson = inputStream.bufferedReader().use { it.readText() }
            templates = Gson().fromJson(levelsJson, BoardTemplateList::class.java)
        }
    }
}
