{"data":[
 {"name":"Henna Night","pic_url":"thumb_4.png","media_url":"https://media.example/alpha/mehndi_app/pages/story_1.html"},
 {"name":"Eid Morning","pic_url":"thumb_5.png","media_url":"https://media.example/alpha/mehndi_app/pages/story_2.html"}
]}
