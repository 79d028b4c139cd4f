// The block page's Lua, checked under Node against the lessons in ProgroamUtils: each stored answer loads into
// Blockly with the page's own blocks and generates exactly the code that matchesMissionScript expects.
const test = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const path = require('node:path');
const Blockly = require('blockly');
const page = require('../../main/assets/resources/tudao/tudao_blocks.js');

const source = fs.readFileSync(path.join(__dirname, '../../main/java/com/robot/td/utils/ProgroamUtils.java'), 'utf8');

/** lesson number -> the string a method of ProgroamUtils gives for it (cases that fall through share it). */
function lessons(method, pattern) {
    const body = source.slice(source.indexOf(method), source.indexOf('return', source.indexOf(method)));
    const result = {};
    let pending = [];
    for (const part of body.split(/(case \d+:)/)) {
        const label = /case (\d+):/.exec(part);
        if (label) {
            pending.push(Number(label[1]));
            continue;
        }
        const value = pattern.exec(part);
        if (value) {
            const text = value[1].split(/"\s*\+\s*"/).join('').replace(/\\n/g, '\n').replace(/\\"/g, '"');
            pending.forEach((n) => { result[n] = text; });
            pending = [];
        }
    }
    return result;
}

const answers = lessons('getEncodedWorkspaceXml', /encodedWorkspaceXML = "([^"]+)"/);
const expected = lessons('matchesMissionScript', /isMatches = "((?:[^"\\]|\\.)*)"\.equals/);
const hints = lessons('getBlocklyXml', /blocklyXml = "((?:[^"\\]|\\.|"\s*\+\s*")*)";/);

function workspace() {
    const ws = new Blockly.Workspace();
    page.useWorkspace(ws);
    return ws;
}

test('every lesson answer generates the Lua that its lesson expects', () => {
    assert.strictEqual(Object.keys(answers).length, 17);
    for (let lesson = 0; lesson < 17; lesson++) {
        workspace();
        page.loadWorkspace(answers[lesson]);
        assert.strictEqual(page.generateCode().trim(), expected[lesson], 'lesson ' + (lesson + 1));
    }
});

test('a stored program decodes and encodes back to itself', () => {
    for (const encoded of Object.values(answers)) {
        assert.strictEqual(page.encodeWorkspace(page.decodeWorkspace(encoded)), encoded);
    }
});

test('hint blocks load beside the begin block and run nothing until joined to it; none given adds nothing', () => {
    for (const lesson of Object.keys(hints)) {
        const ws = workspace();
        page.clearWorkspace();
        page.addBlockForCode(hints[lesson].replace(/\n/g, ''));
        assert.ok(ws.getAllBlocks(false).length > 1, 'lesson ' + lesson);
        assert.strictEqual(page.generateCode().trim(), '');
    }
    const ws = workspace();
    page.clearWorkspace();
    page.addBlockForCode('');
    assert.strictEqual(ws.getAllBlocks(false).length, 1);
});

test('the gyro block reads the axis it names', () => {
    for (const axis of ['OPTION_X', 'OPTION_Y']) {
        workspace();
        page.loadWorkspace(page.encodeWorkspace('<xml><block type="begin"><next><block type="motoraction">'
            + '<field name="port">PORT2</field><field name="direction">CLOCKWISE</field><value name="speed">'
            + '<block type="gyro"><field name="axis">' + axis + '</field></block></value></block></next></block></xml>'));
        assert.strictEqual(page.generateCode().trim(), "Tudao_motorAction('PORT2', (Tudao_gyro('" + axis + "')), 'CLOCKWISE');");
    }
});

test('the page hands the app its code and the saved workspace', () => {
    const calls = [];
    global.jsCallJavaInterface = {
        onRunCode: (code) => calls.push(['run', code]),
        onGenerationCode: (code) => calls.push(['code', code]),
        onSaveCode: (saved) => calls.push(['save', saved]),
    };
    workspace();
    page.loadWorkspace(answers[7]);
    page.startRunCode();
    page.showBlockCode();
    page.getWorkspaceBase64();
    assert.deepStrictEqual(calls.slice(0, 2).map((c) => c[1].trim()), [expected[7], expected[7]]);
    workspace();
    page.loadWorkspace(calls[2][1]);
    assert.strictEqual(page.generateCode().trim(), expected[7]);
});
