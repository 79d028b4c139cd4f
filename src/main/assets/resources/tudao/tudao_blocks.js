/*
 * The Tudao blocks: their definitions, the Lua they generate and the functions the app calls on the page
 * (loadWorkspace, addBlockForCode, clearWorkspace, getWorkspaceBase64, showBlockCode, startRunCode).
 * Saved programs are base64(encodeURIComponent(workspace xml)) without padding.
 */
(function (root, factory) {
    if (typeof module === 'object' && module.exports) {
        module.exports = factory(require('blockly'), require('blockly/lua'), 'en');
    } else {
        var page = factory(root.Blockly, root.lua, document.documentElement.lang);
        for (var name in page) {
            root[name] = page[name];
        }
    }
}(this, function (Blockly, lua, language) {
    var generator = lua.luaGenerator;
    var zh = language === 'zh';
    var text = function (en, cn) {
        return zh ? cn : en;
    };
    var sounds = [['ao', 'SOUND_1'], ['tanhuang', 'SOUND_2'], ['dingdong', 'SOUND_3'], ['diudongxi', 'SOUND_4'],
        ['donghuapian', 'SOUND_5'], ['zhuomuniao', 'SOUND_6'], ['biubiu', 'SOUND_7'], ['great', 'SOUND_8'],
        ['wow', 'SOUND_9'], ['yoho', 'SOUND_10']];
    var music = [[text('Never give up', '永不言弃'), 'BGM_1'], [text('Don\'t call', '别在拉粑粑的时候打电话'), 'BGM_2'],
        ['Impossiball', 'BGM_3']];
    var ports = [['1', 'PORT1'], ['2', 'PORT2'], ['3', 'PORT3'], ['4', 'PORT4']];
    var directions = [[text('clockwise', '正转'), 'CLOCKWISE'], [text('anticlockwise', '反转'), 'ANTICLOCKWISE']];
    var statement = {previousStatement: null, nextStatement: null, colour: 160};

    function define(type, message, args, shape) {
        var json = {type: type, message0: message, args0: args || [], inputsInline: true};
        for (var key in shape || statement) {
            json[key] = (shape || statement)[key];
        }
        return json;
    }

    Blockly.defineBlocksWithJsonArray([
        define('begin', text('when started', '当开始运行'), [], {nextStatement: null, colour: 60}),
        define('sound', text('play sound %1', '播放音效 %1'), [{type: 'field_dropdown', name: 'sound', options: sounds}]),
        define('recording', text('play recording %1', '播放录音 %1'), [{type: 'field_input', name: 'EDIT', text: '✎'}]),
        define('bgstart', text('start music %1', '开始背景音乐 %1'), [{type: 'field_dropdown', name: 'bgMusic', options: music}]),
        define('bgend', text('stop music', '停止背景音乐')),
        define('bgmusic', text('with music %1 %2', '背景音乐 %1 %2'), [{type: 'field_dropdown', name: 'bgMusic', options: music},
            {type: 'input_statement', name: 'statements'}]),
        define('sleep', text('wait %1 seconds', '等待 %1 秒'), [{type: 'field_number', name: 'time', value: 1, min: 0}]),
        define('motoraction', text('motor %1 %2 speed %3', '电机 %1 %2 速度 %3'), [{type: 'field_dropdown', name: 'port', options: ports},
            {type: 'field_dropdown', name: 'direction', options: directions}, {type: 'input_value', name: 'speed', check: 'Number'}]),
        define('motoraction_time', text('motor %1 %2 speed %3 for %4 seconds', '电机 %1 %2 速度 %3 持续 %4 秒'), [
            {type: 'field_dropdown', name: 'port', options: ports}, {type: 'field_dropdown', name: 'direction', options: directions},
            {type: 'input_value', name: 'speed', check: 'Number'}, {type: 'input_value', name: 'time', check: 'Number'}]),
        define('motorstop', text('stop motors', '停止电机')),
        define('mic', text('microphone volume', '麦克风音量'), [], {output: 'Number', colour: 230}),
        define('gyro', text('gyro %1 axis', '陀螺仪 %1 轴'), [{type: 'field_dropdown', name: 'axis',
            options: [['X', 'OPTION_X'], ['Y', 'OPTION_Y']]}], {output: 'Number', colour: 230})
    ]);

    function quote(value) {
        return '\'' + value + '\'';
    }

    var forBlock = generator.forBlock;
    forBlock.begin = function () {
        return '';
    };
    forBlock.sound = function (block) {
        return 'Tudao_playSound(' + quote(block.getFieldValue('sound')) + ');\n';
    };
    forBlock.recording = function (block) {
        return 'Tudao_recording(' + quote(block.getFieldValue('EDIT')) + ');\n';
    };
    forBlock.bgstart = function (block) {
        return 'Tudao_bgmStart(' + quote(block.getFieldValue('bgMusic')) + ');\n';
    };
    forBlock.bgend = function () {
        return 'Tudao_bgmEnd();\n';
    };
    forBlock.bgmusic = function (block) {
        return forBlock.bgstart(block) + generator.statementToCode(block, 'statements') + forBlock.bgend();
    };
    forBlock.sleep = function (block) {
        return 'Tudao_sleep(' + block.getFieldValue('time') + ');\n';
    };
    forBlock.motoraction = function (block) {
        return 'Tudao_motorAction(' + quote(block.getFieldValue('port')) + ', '
            + (generator.valueToCode(block, 'speed', lua.Order.ATOMIC) || '0') + ', '
            + quote(block.getFieldValue('direction')) + ');\n';
    };
    forBlock.motoraction_time = function (block) {
        return 'Tudao_motorActionWithTime(' + quote(block.getFieldValue('port')) + ', '
            + (generator.valueToCode(block, 'speed', lua.Order.ATOMIC) || '0') + ', '
            + (generator.valueToCode(block, 'time', lua.Order.ATOMIC) || '0') + ', '
            + quote(block.getFieldValue('direction')) + ');\n';
    };
    forBlock.motorstop = function () {
        return 'Tudao_motorStop();\n';
    };
    forBlock.mic = function () {
        return ['Tudao_getMicValue()', lua.Order.HIGH];
    };
    forBlock.gyro = function (block) {
        return ['Tudao_gyro(' + quote(block.getFieldValue('axis')) + ')', lua.Order.HIGH];
    };

    var page = {};
    var workspace;

    function number(value) {
        return {shadow: {type: 'math_number', fields: {NUM: value}}};
    }

    var toolbox = {
        kind: 'flyoutToolbox', contents: [
            {kind: 'block', type: 'sound'}, {kind: 'block', type: 'recording'}, {kind: 'block', type: 'bgstart'},
            {kind: 'block', type: 'bgend'}, {kind: 'block', type: 'bgmusic'}, {kind: 'block', type: 'sleep'},
            {kind: 'block', type: 'motoraction', inputs: {speed: number(100)}},
            {kind: 'block', type: 'motoraction_time', inputs: {speed: number(100), time: number(1)}},
            {kind: 'block', type: 'motorstop'}, {kind: 'block', type: 'mic'}, {kind: 'block', type: 'gyro'},
            {kind: 'block', type: 'controls_whileUntil'}, {kind: 'block', type: 'logic_boolean'},
            {kind: 'block', type: 'math_number'}]
    };

    /** The editor (or, read-only, the hint) in the element #blockly. Fields are edited through window.prompt. */
    page.startEditor = function (readOnly) {
        Blockly.dialog.setPrompt(function (message, defaultValue, callback) {
            callback(window.prompt(message, defaultValue));
        });
        page.useWorkspace(Blockly.inject('blockly', {media: 'blockly/media/', readOnly: readOnly,
            toolbox: readOnly ? undefined : toolbox, trashcan: !readOnly}));
        if (!readOnly) {
            page.clearWorkspace();
        }
    };

    page.useWorkspace = function (target) {
        workspace = target;
    };

    page.encodeWorkspace = function (xml) {
        return btoa(encodeURIComponent(xml)).replace(/=+$/, '');
    };

    page.decodeWorkspace = function (encoded) {
        return decodeURIComponent(atob(encoded));
    };

    page.loadWorkspace = function (encoded) {
        workspace.clear();
        Blockly.Xml.domToWorkspace(Blockly.utils.xml.textToDom(page.decodeWorkspace(encoded)), workspace);
    };

    /** Lessons with no given blocks pass ''. */
    page.addBlockForCode = function (xml) {
        if (!xml) {
            return;
        }
        Blockly.Xml.domToWorkspace(Blockly.utils.xml.textToDom(xml), workspace);
    };

    page.clearWorkspace = function () {
        workspace.clear();
        var begin = workspace.newBlock('begin');
        begin.setDeletable(false);
        begin.moveBy(10, 10);
        if (begin.initSvg) {
            begin.initSvg();
            begin.render();
        }
    };

    /** The Lua of the chain under the begin block; loose blocks run nothing. */
    page.generateCode = function () {
        var begin = workspace.getBlocksByType('begin', false)[0];
        generator.init(workspace);
        return generator.finish(begin ? generator.blockToCode(begin) : '');
    };

    page.getWorkspaceBase64 = function () {
        jsCallJavaInterface.onSaveCode(page.encodeWorkspace(Blockly.Xml.domToText(Blockly.Xml.workspaceToDom(workspace))));
    };

    page.showBlockCode = function () {
        jsCallJavaInterface.onGenerationCode(page.generateCode());
    };

    page.startRunCode = function () {
        jsCallJavaInterface.onRunCode(page.generateCode());
    };

    return page;
}));
