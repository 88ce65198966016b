[
{"station":"1","exit":"A","tname":"皇后像廣場","cname":"皇后像广场","ename":"Statue Square"},
{"station":"1","exit":"A","tname":"遮打大廈","cname":"遮打大厦","ename":"Chater House"},
{"station":"1","exit":"B","tname":"德輔道中","cname":"德辅道中","ename":"Des Voeux Road Central"},
{"station":"1","exit":"A","tname":"置地廣場","cname":"置地广场","ename":"The Landmark"},
{"station":"5","exit":"A","tname":"金鐘道","cname":"金钟道","ename":"Queensway"},
{"station":"6","exit":"A","tname":"德輔道中","cname":"德辅道中","ename":"Des Voeux Road Central"},
{"station":"6","exit":"E","tname":"信德中心","cname":"信德中心","ename":"Shun Tak Centre"},
{"station":"39","exit":"A","tname":"彌敦道","cname":"弥敦道","ename":"Nathan Road"},
{"station":"39","exit":"B","tname":"北京道","cname":"北京道","ename":"Peking Road"},
{"station":"7","exit":"A1","tname":"軒尼詩道","cname":"轩尼诗道","ename":"Hennessy Road"},
{"station":"2","exit":"A","tname":"國際金融中心","cname":"国际金融中心","ename":"IFC Mall"}
]
